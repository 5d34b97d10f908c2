/*
 * Binds RegisterActivity's form views by id from a root view and releases them in unbind. These
 * are a toolbar, a title, four clearable inputs for phone, code, password and repeat, a code
 * label, a hint label and the register button. The constructor assigns all nine in order, and
 * unbind nulls each once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Live binding marker: non-null until unbind, then null.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Passes the decor view as the root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The four text inputs must be the project's ClearableEditText; a plain EditText with these
    // ids would fail the cast.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ClearableEditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ClearableEditText.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", ClearableEditText.class);
    target.editRe = Utils.findRequiredViewAsType(source, R.id.edit_re, "field 'editRe'", ClearableEditText.class);
    // The field is named button but the layout id is btn_register, so renaming the id in the
    // layout must also change this line.
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated call throws here before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, matching the nine assignments in the constructor.
    target.toolbar = null;
    target.txtTitle = null;
    target.editPhone = null;
    target.editCode = null;
    target.txtCode = null;
    target.txtHint = null;
    target.editPwd = null;
    target.editRe = null;
    target.button = null;
  }
}
