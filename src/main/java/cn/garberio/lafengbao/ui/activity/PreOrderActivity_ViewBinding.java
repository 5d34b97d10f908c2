/*
 * Attaches a PreOrderActivity's list, its pull-to-refresh wrapper, title and toolbar to the views
 * of its layout, then releases them in unbind. A lookup fails at construction when any of the four
 * ids is missing, so a layout change shows up at once rather than as a later null.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

/**
 * Binds the PreOrderActivity view fields to views in the given root.
 */
public class PreOrderActivity_ViewBinding implements Unbinder {
  private PreOrderActivity target;

  @UiThread
  public PreOrderActivity_ViewBinding(PreOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreOrderActivity_ViewBinding(PreOrderActivity target, View source) {
    this.target = target;

    // The layout must use these same support-library classes for the casts to succeed.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    target.recycler = null;
    target.swipe = null;
    target.txtTitle = null;
    target.toolbar = null;
  }
}
