/*
 * Connects eleven fields of a MainActivity to its layout and nulls all of them in unbind. The
 * views are three LinearLayouts, one RelativeLayout, two ImageViews, four TextViews and a
 * FrameLayout. Each is found by id under the root and cast to its field's type, and a missing or
 * mistyped view fails at construction. The window must already hold the layout when the
 * one-argument constructor runs, and unbind may run only once.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.llAffair = Utils.findRequiredViewAsType(source, R.id.ll_affair, "field 'llAffair'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // Unlike llAffair and llOrder, this field is cast to RelativeLayout, so the view with this id
    // must be a RelativeLayout or the lookup throws.
    target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", RelativeLayout.class);
    target.imgAffair = Utils.findRequiredViewAsType(source, R.id.img_affair, "field 'imgAffair'", ImageView.class);
    target.txtAffair = Utils.findRequiredViewAsType(source, R.id.txt_affair, "field 'txtAffair'", TextView.class);
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    target.txtPersonal = Utils.findRequiredViewAsType(source, R.id.txt_personal, "field 'txtPersonal'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.txtUnread = Utils.findRequiredViewAsType(source, R.id.txt_unread, "field 'txtUnread'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so a second call finds null and
    // throws instead of running the nulling twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAffair = null;
    target.llOrder = null;
    target.llPersonal = null;
    target.imgAffair = null;
    target.txtAffair = null;
    target.txtOrder = null;
    target.imgPersonal = null;
    target.txtPersonal = null;
    target.flContainer = null;
    target.txtUnread = null;
    target.llBottom = null;
  }
}
