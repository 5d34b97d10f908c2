/*
 * Assigns QueryNumActivity's toolbar, title, start and end rows with their labels, a query button,
 * a list and the scroll container from views under a root view. All nine lookups happen in the
 * constructor, in order, and stop at the first failure. unbind nulls the same nine fields once and
 * throws on any later call.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class QueryNumActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; null after unbind, which marks the binder as used up.
   */
  private QueryNumActivity target;

  @UiThread
  public QueryNumActivity_ViewBinding(QueryNumActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryNumActivity_ViewBinding(QueryNumActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a Toolbar, so fields after this one stay
    // unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The start and end rows each bind a label and its RelativeLayout container as separate fields
    // from different ids.
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
    target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txt_query, "field 'txtQuery'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The scroll container must be a NestedScrollView, so a plain ScrollView with this id fails
    // the type check.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryNumActivity target = this.target;
    // A second unbind throws here rather than nulling fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine references so the activity keeps no views after this point.
    target.toolbar = null;
    target.txtTitle = null;
    target.txtStart = null;
    target.rlStart = null;
    target.txtEnd = null;
    target.rlEnd = null;
    target.txtQuery = null;
    target.recycler = null;
    target.scroll = null;
  }
}
