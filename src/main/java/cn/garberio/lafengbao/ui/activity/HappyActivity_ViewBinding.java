/*
 * Ties HappyActivity's view fields to views in its window and clears them again. The constructor
 * finds six views by id, including rl_setting, and assigns them to the activity's fields. unbind
 * nulls the same six fields. The stored target shows whether the binding is still live, and unbind
 * is allowed only once.
 */
package cn.garberio.lafengbao.ui.activity;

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

public class HappyActivity_ViewBinding implements Unbinder {
  private HappyActivity target;

  @UiThread
  public HappyActivity_ViewBinding(HappyActivity target) {
    // Searching from the decor view covers every view the activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HappyActivity_ViewBinding(HappyActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, naming the field in the
    // message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlQualify = Utils.findRequiredViewAsType(source, R.id.rl_qualify, "field 'rlQualify'", RelativeLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HappyActivity target = this.target;
    // Clearing target first makes any later unbind fail fast rather than touch the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.toolbar = null;
    target.rlQualify = null;
    target.rlOrder = null;
    target.imgCall = null;
    target.rlSetting = null;
  }
}
