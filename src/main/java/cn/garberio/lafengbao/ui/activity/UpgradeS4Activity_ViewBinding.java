/*
 * Wires the activity's annotated view fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the source,
 * so the activity's content must already be set. unbind nulls the target and every field, so the
 * bindings can be cleared only once.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

public class UpgradeS4Activity_ViewBinding implements Unbinder {
  private UpgradeS4Activity target;

  @UiThread
  public UpgradeS4Activity_ViewBinding(UpgradeS4Activity target) {
    // The decor view covers the whole window, so ids in both the toolbar and the content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeS4Activity_ViewBinding(UpgradeS4Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type, and
    // the quoted string names the field in that message. For example, a layout without txt_title
    // stops binding at this first line.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgIntro = Utils.findRequiredViewAsType(source, R.id.img_intro, "field 'imgIntro'", ImageView.class);
    target.llFront = Utils.findRequiredViewAsType(source, R.id.ll_front, "field 'llFront'", LinearLayout.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.flFront = Utils.findRequiredViewAsType(source, R.id.fl_front, "field 'flFront'", FrameLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    target.llHand = Utils.findRequiredViewAsType(source, R.id.ll_hand, "field 'llHand'", LinearLayout.class);
    target.imgHand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'imgHand'", ImageView.class);
    target.flHand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'flHand'", FrameLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'editId'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeS4Activity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.txtTitle = null;
    target.toolbar = null;
    target.imgIntro = null;
    target.llFront = null;
    target.imgFront = null;
    target.flFront = null;
    target.llBack = null;
    target.imgBack = null;
    target.flBack = null;
    target.llHand = null;
    target.imgHand = null;
    target.flHand = null;
    target.editName = null;
    target.editId = null;
    target.button = null;
  }
}
