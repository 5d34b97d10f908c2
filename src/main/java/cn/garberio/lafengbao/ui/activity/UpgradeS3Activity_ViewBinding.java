/*
 * Binds UpgradeS3Activity's nine view fields by finding each id under a root view and casting it
 * to the field's type, and clears them again in unbind. findRequiredViewAsType fails when an id is
 * missing or of another type, and uses the given field description in its message. unbind may run
 * only once per binding; a second call throws.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class UpgradeS3Activity_ViewBinding implements Unbinder {
  private UpgradeS3Activity target;

  @UiThread
  public UpgradeS3Activity_ViewBinding(UpgradeS3Activity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeS3Activity_ViewBinding(UpgradeS3Activity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgAddLicense = Utils.findRequiredViewAsType(source, R.id.img_add_license, "field 'imgAddLicense'", ImageView.class);
    target.imgLicense = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'imgLicense'", ImageView.class);
    target.flLicense = Utils.findRequiredViewAsType(source, R.id.fl_license, "field 'flLicense'", FrameLayout.class);
    target.imgAddQualify = Utils.findRequiredViewAsType(source, R.id.img_add_qualify, "field 'imgAddQualify'", ImageView.class);
    target.imgQualify = Utils.findRequiredViewAsType(source, R.id.img_qualify, "field 'imgQualify'", ImageView.class);
    target.flQualify = Utils.findRequiredViewAsType(source, R.id.fl_qualify, "field 'flQualify'", FrameLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeS3Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    // Nulling each field releases the views the activity held.
    target.txtTitle = null;
    target.toolbar = null;
    target.imgAddLicense = null;
    target.imgLicense = null;
    target.flLicense = null;
    target.imgAddQualify = null;
    target.imgQualify = null;
    target.flQualify = null;
    target.next = null;
  }
}
