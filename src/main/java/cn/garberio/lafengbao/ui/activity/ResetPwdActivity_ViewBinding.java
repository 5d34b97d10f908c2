/*
 * Looks up ResetPwdActivity's toolbar, title, three clearable password inputs, a hint label and a
 * confirm button by id and stores them in the activity. unbind clears the seven fields once and
 * throws if called again.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.widget.ClearableEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Roots every lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The old, new and repeat inputs must all be ClearableEditText views, or the lookup throws
    // with the field name.
    target.editOld = Utils.findRequiredViewAsType(source, R.id.edit_old, "field 'editOld'", ClearableEditText.class);
    target.editNew = Utils.findRequiredViewAsType(source, R.id.edit_new, "field 'editNew'", ClearableEditText.class);
    target.editReNew = Utils.findRequiredViewAsType(source, R.id.edit_re_new, "field 'editReNew'", ClearableEditText.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    // The confirm button must be a Button or a subclass of it; a missing id stops binding here.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Rejects a second unbind so a released activity is not cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.editOld = null;
    target.editNew = null;
    target.editReNew = null;
    target.txtHint = null;
    target.btnConfirm = null;
  }
}
