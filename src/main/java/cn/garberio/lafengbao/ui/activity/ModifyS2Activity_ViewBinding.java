/*
 * Wires the layout views of ModifyS2Activity into its fields and later clears them, implementing
 * Butter Knife's Unbinder. A constructor looks up each view by id under a root view and assigns it
 * to the matching field. unbind drops those references and can succeed only once per instance.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class ModifyS2Activity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear its fields. It is null after unbinding, which marks the binding
   * as spent.
   */
  private ModifyS2Activity target;

  @UiThread
  public ModifyS2Activity_ViewBinding(ModifyS2Activity target) {
    // Uses the window's decor view as the root, so ids are searched through the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyS2Activity_ViewBinding(ModifyS2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // description goes into the exception message. A layout missing any of these views therefore
    // stops binding here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgIntro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'imgIntro'", ImageView.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.flFront = Utils.findRequiredViewAsType(source, R.id.fl_front, "field 'flFront'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.imgHand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'imgHand'", ImageView.class);
    target.flHand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'flHand'", FrameLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyS2Activity target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.toolbar = null;
    target.imgIntro = null;
    target.imgFront = null;
    target.flFront = null;
    target.imgBack = null;
    target.flBack = null;
    target.imgHand = null;
    target.flHand = null;
    target.editName = null;
    target.editId = null;
    target.button = null;
  }
}
