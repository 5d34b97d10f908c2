/*
 * Binds the views of a QueryDetailActivity layout into that activity's fields and later clears
 * them. Either constructor looks each id up under a root view, casts the view to the field's type
 * and stores it on the target. unbind then nulls every field it set and drops the target, and it
 * can run only once.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.widget.BannerLayout;

public class QueryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind, and null afterwards, which is how unbind knows the
   * bindings are already cleared.
   */
  private QueryDetailActivity target;

  @UiThread
  public QueryDetailActivity_ViewBinding(QueryDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found.
    // The activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryDetailActivity_ViewBinding(QueryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name only appears in that error message. Lookups run in order, so the
    // fields above a failing one are already set when it throws.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.txtXpxx = Utils.findRequiredViewAsType(source, R.id.txt_xpxx, "field 'txtXpxx'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_title_2, "field 'txtTitle2'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.txtDetailAddress = Utils.findRequiredViewAsType(source, R.id.txt_detail_address, "field 'txtDetailAddress'", TextView.class);
    target.txtToAddress = Utils.findRequiredViewAsType(source, R.id.txt_to_address, "field 'txtToAddress'", TextView.class);
    target.txtArrive = Utils.findRequiredViewAsType(source, R.id.txt_arrive, "field 'txtArrive'", TextView.class);
    target.txtFare = Utils.findRequiredViewAsType(source, R.id.txt_fare, "field 'txtFare'", TextView.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtSupplement = Utils.findRequiredViewAsType(source, R.id.txt_supplement, "field 'txtSupplement'", TextView.class);
    target.txtPublish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txtKnow = Utils.findRequiredViewAsType(source, R.id.txt_know, "field 'txtKnow'", TextView.class);
    target.txtReply = Utils.findRequiredViewAsType(source, R.id.txt_reply, "field 'txtReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reached
    // through the local.
    QueryDetailActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding the old view tree, and activity code that
    // reads these fields after unbind sees null.
    target.txtTitle = null;
    target.toolbar = null;
    target.banner = null;
    target.txtXpxx = null;
    target.txtTitle2 = null;
    target.txtName = null;
    target.txtNum = null;
    target.txtUnit = null;
    target.txtDetailAddress = null;
    target.txtToAddress = null;
    target.txtArrive = null;
    target.txtFare = null;
    target.txtPay = null;
    target.txtTotalNum = null;
    target.txtTime = null;
    target.txtSupplement = null;
    target.txtPublish = null;
    target.imgCall = null;
    target.recycler = null;
    target.txtKnow = null;
    target.txtReply = null;
  }
}
