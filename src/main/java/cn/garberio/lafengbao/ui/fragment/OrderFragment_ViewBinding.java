/*
 * ButterKnife binding for OrderFragment. The constructor assigns the toolbar, the title text, the
 * two RelativeLayouts and the call icon from the inflated source, each by its id. unbind clears
 * the same five fields once. findRequiredViewAsType fails if any id is absent or of another type,
 * so the layout must provide all five views.
 */
package cn.garberio.lafengbao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    // Stored so unbind can reach the fragment's fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.rlManage = Utils.findRequiredViewAsType(source, R.id.rl_manage, "field 'rlManage'", RelativeLayout.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same five fields bound above are nulled here.
    target.toolbar = null;
    target.txtTitle = null;
    target.rlOrder = null;
    target.rlManage = null;
    target.imgCall = null;
  }
}
