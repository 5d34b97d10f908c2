/*
 * Binds MyQueryActivity's back image, swipe refresh layout, list, add row and empty-state text to
 * views in a root view, and releases them in unbind. The two-argument constructor does every
 * lookup. Unbind may run once; after it, target and the activity's five fields are all null.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class MyQueryActivity_ViewBinding implements Unbinder {
  /**
   * The only reference the binder keeps to the activity; set in the constructor and nulled in
   * unbind.
   */
  private MyQueryActivity target;

  @UiThread
  public MyQueryActivity_ViewBinding(MyQueryActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQueryActivity_ViewBinding(MyQueryActivity target, View source) {
    this.target = target;

    // This lookup throws when the id is missing or the view's class does not match, so a layout
    // without img_back fails here, before swipe is assigned.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQueryActivity target = this.target;
    // A null target means unbind already ran, and the exception reports the repeated call instead
    // of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.swipe = null;
    target.recycler = null;
    target.llAdd = null;
    target.txtEmpty = null;
  }
}
