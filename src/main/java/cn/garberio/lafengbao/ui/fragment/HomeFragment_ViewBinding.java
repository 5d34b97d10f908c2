/*
 * ButterKnife binding for HomeFragment. The constructor looks up four TextViews in the inflated
 * source by id and assigns them to the fragment's fields, and unbind nulls them again.
 * findRequiredViewAsType fails when an id is missing or has a different view type, so the layout
 * must contain all four.
 */
package cn.garberio.lafengbao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The target is kept only so that unbind can clear its fields later.
    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.txtPublish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtRec = Utils.findRequiredViewAsType(source, R.id.txt_rec, "field 'txtRec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind on the same binding is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.txtMessage = null;
    target.txtPublish = null;
    target.txtLocation = null;
    target.txtRec = null;
  }
}
