package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

import top.horsttop.ui.widget.photoview.GalleryViewPager;

/**
 * Binds the GalleryActivity view fields to views in the given root.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws, and the message names the
    // field.
    target.statusHolder = Utils.findRequiredViewAsType(source, R.id.status_holder, "field 'statusHolder'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", GalleryViewPager.class);
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
  }

  /**
   * A second call throws. Clearing target first means the fields are nulled only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusHolder = null;
    target.toolbar = null;
    target.viewPager = null;
    target.txtTip = null;
  }
}
