/*
 * Fills the view fields of a MyQueryAdapter.ViewHolder from an inflated item_my_query row and
 * clears them again on unbind. The constructor looks up twenty views by id in source and casts
 * each one to its field's type. unbind drops the holder reference before nulling every field, so
 * the two steps run once each, in that order.
 */
package cn.garberio.lafengbao.ui.adapter;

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

public class MyQueryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value marks the bindings as
   * cleared.
   */
  private MyQueryAdapter.ViewHolder target;

  /**
   * Marked for the UI thread, since Android views must be accessed there.
   */
  @UiThread
  public MyQueryAdapter$ViewHolder_ViewBinding(MyQueryAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class, so a layout missing any of these views fails here rather than later; the quoted
    // string names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.txtReadnum = Utils.findRequiredViewAsType(source, R.id.txt_readnum, "field 'txtReadnum'", TextView.class);
    target.txtMsgNum = Utils.findRequiredViewAsType(source, R.id.txt_msg_num, "field 'txtMsgNum'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.txtModify = Utils.findRequiredViewAsType(source, R.id.txt_modify, "field 'txtModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQueryAdapter.ViewHolder target = this.target;
    // A second unbind call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the holder; the order of these assignments does
    // not matter.
    target.txtTitle = null;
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
    target.txtDelete = null;
    target.txtReadnum = null;
    target.txtMsgNum = null;
    target.llMessage = null;
    target.txtModify = null;
  }
}
