/*
 * Finds ProfileActivity's toolbar, title, name label, avatar and nickname rows, an edit box, a
 * button and an edit container by id under a root view. It stores each one in the activity's
 * matching field. unbind clears all eight fields once and rejects later calls.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.widget.ClearableEditText;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the fields have already been
   * released.
   */
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    // The edit box is looked up as the project's ClearableEditText, so a plain EditText with this
    // id would fail the type check.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ClearableEditText.class);
    // The field and id are both named btn, so renaming one side in the layout breaks this lookup
    // at startup.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.rlNick = Utils.findRequiredViewAsType(source, R.id.rl_nick, "field 'rlNick'", RelativeLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // Throws on a repeated call instead of re-nulling fields of an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order they were bound, so the activity no longer holds these views.
    target.toolbar = null;
    target.txtTitle = null;
    target.txtName = null;
    target.rlAvatar = null;
    target.edit = null;
    target.btn = null;
    target.rlNick = null;
    target.llEdit = null;
  }
}
