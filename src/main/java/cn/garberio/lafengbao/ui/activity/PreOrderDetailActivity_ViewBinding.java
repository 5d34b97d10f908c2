/*
 * Finds each view the PreOrderDetailActivity screen needs by resource ID, checks its type, and
 * stores it in the matching field of the activity. Later it sets those fields back to null. The
 * one-argument constructor passes the window's decor view to the two-argument one, which does
 * every lookup. Utils.findRequiredViewAsType fails when a view is missing or has the wrong class,
 * so the layout must contain every listed ID. The target reference is the only state held between
 * construction and unbind, and unbind may run only once.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private PreOrderDetailActivity target;

  @UiThread
  public PreOrderDetailActivity_ViewBinding(PreOrderDetailActivity target) {
    // The decor view is the root of the activity window, so every view in the content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreOrderDetailActivity_ViewBinding(PreOrderDetailActivity target, View source) {
    // The target is stored before the lookups so that unbind can later find and clear the same
    // activity.
    this.target = target;

    // The quoted string names the field in the error that is raised when the ID is missing or the
    // view is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtAcceptCompany = Utils.findRequiredViewAsType(source, R.id.txt_accept_company, "field 'txtAcceptCompany'", TextView.class);
    target.txtCargoName = Utils.findRequiredViewAsType(source, R.id.txt_cargo_name, "field 'txtCargoName'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtStartAddress = Utils.findRequiredViewAsType(source, R.id.txt_start_address, "field 'txtStartAddress'", TextView.class);
    target.txtToProvince = Utils.findRequiredViewAsType(source, R.id.txt_to_province, "field 'txtToProvince'", TextView.class);
    target.txtToAddress = Utils.findRequiredViewAsType(source, R.id.txt_to_address, "field 'txtToAddress'", TextView.class);
    target.txtArriveType = Utils.findRequiredViewAsType(source, R.id.txt_arrive_type, "field 'txtArriveType'", TextView.class);
    target.txtFare = Utils.findRequiredViewAsType(source, R.id.txt_fare, "field 'txtFare'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // The only RecyclerView here. Every other binding apart from toolbar and imgAvatar expects a
    // TextView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.txtInTime = Utils.findRequiredViewAsType(source, R.id.txt_in_time, "field 'txtInTime'", TextView.class);
    target.navi = Utils.findRequiredViewAsType(source, R.id.navi, "field 'navi'", TextView.class);
    // The field txtDetail is filled from the view whose ID is txt_start_company, so here the field
    // name and the ID name differ.
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_start_company, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared first. A second call then sees null and
    // throws instead of running twice.
    PreOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field is set to null so the activity holds no view references after unbind.
    // Reading any of them afterwards gives null.
    target.txtTitle = null;
    target.toolbar = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtOrderNum = null;
    target.txtAcceptCompany = null;
    target.txtCargoName = null;
    target.txtStart = null;
    target.txtStartAddress = null;
    target.txtToProvince = null;
    target.txtToAddress = null;
    target.txtArriveType = null;
    target.txtFare = null;
    target.txtTime = null;
    target.recycler = null;
    target.txtPay = null;
    target.txtInTime = null;
    target.navi = null;
    target.txtDetail = null;
  }
}
