/*
 * Binds QueryListActivity's toolbar, title, swipe refresh layout and list by id from a root view.
 * unbind releases them once. The activity must keep its fields non-private for these direct
 * assignments.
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

public class QueryListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; unbind uses null here to detect a
   * repeat.
   */
  private QueryListActivity target;

  @UiThread
  public QueryListActivity_ViewBinding(QueryListActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryListActivity_ViewBinding(QueryListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, so a layout change surfaces as a
    // startup failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryListActivity target = this.target;
    // Checked before anything changes, so a second call leaves the activity untouched and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.swipe = null;
    target.recycler = null;
  }
}
