/*
 * Generated ButterKnife binder that wires QueryS2Activity's annotated view fields. The constructor
 * looks up each id in the given root view and casts it to the field's type, and unbind clears the
 * same fields. One constructor uses the activity's decor view as the root, so the layout must
 * already be set when it runs. The binder keeps its target only until unbind, which can succeed
 * once per instance.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class QueryS2Activity_ViewBinding implements Unbinder {
  private QueryS2Activity target;

  @UiThread
  public QueryS2Activity_ViewBinding(QueryS2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryS2Activity_ViewBinding(QueryS2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.txtArriveType = Utils.findRequiredViewAsType(source, R.id.txt_arrive_type, "field 'txtArriveType'", TextView.class);
    target.rlArriveType = Utils.findRequiredViewAsType(source, R.id.rl_arrive_type, "field 'rlArriveType'", RelativeLayout.class);
    target.txtFare = Utils.findRequiredViewAsType(source, R.id.txt_fare, "field 'txtFare'", TextView.class);
    target.rlFare = Utils.findRequiredViewAsType(source, R.id.rl_fare, "field 'rlFare'", RelativeLayout.class);
    target.txtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.editTotalNum = Utils.findRequiredViewAsType(source, R.id.edit_total_num, "field 'editTotalNum'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.editAdd = Utils.findRequiredViewAsType(source, R.id.edit_add, "field 'editAdd'", EditText.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryS2Activity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means the binder no longer holds the activity after this call.
    this.target = null;

    target.txtTitle = null;
    target.toolbar = null;
    target.txtAddress = null;
    target.rlAddress = null;
    target.txtArriveType = null;
    target.rlArriveType = null;
    target.txtFare = null;
    target.rlFare = null;
    target.txtPayType = null;
    target.rlPayType = null;
    target.editTotalNum = null;
    target.recycler = null;
    target.editAdd = null;
    target.txtTime = null;
    target.rlTime = null;
    target.txtConfirm = null;
  }
}
