/*
 * Binds the five annotated views of MyQueryDetailActivity to their fields by id and clears them
 * again on unbind. Lookups are required and typed, and they search the decor view when no root is
 * given.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class MyQueryDetailActivity_ViewBinding implements Unbinder {
  private MyQueryDetailActivity target;

  @UiThread
  public MyQueryDetailActivity_ViewBinding(MyQueryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQueryDetailActivity_ViewBinding(MyQueryDetailActivity target, View source) {
    this.target = target;

    // A missing or mistyped view fails here, with the quoted field name in the exception message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.txtReplyNum = Utils.findRequiredViewAsType(source, R.id.txt_reply_num, "field 'txtReplyNum'", TextView.class);
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQueryDetailActivity target = this.target;
    // The null check turns a repeated unbind into an exception. Nulling the fields releases the
    // views so the activity no longer holds them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.llAdd = null;
    target.txtReplyNum = null;
    target.recyclerComment = null;
    target.txtEmpty = null;
  }
}
