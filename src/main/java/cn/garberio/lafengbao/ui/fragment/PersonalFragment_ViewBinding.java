/*
 * ButterKnife binding for PersonalFragment. The constructor fills fifteen view fields: the
 * toolbar, avatar, name, phone and other texts, and the row layouts the screen uses as entries.
 * Each field is found in the inflated source by id and cast to its declared type. unbind clears
 * every one of them once. Because each lookup is required, a layout that lacks any of these ids,
 * or holds a different view type under one, fails when the binding is created.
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

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    // The fragment is kept so unbind can null the same fields.
    this.target = target;

    // Each lookup both checks that the id exists and casts to the given type, and its error text
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtSwitch = Utils.findRequiredViewAsType(source, R.id.txt_switch, "field 'txtSwitch'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
    target.txtMyMessage = Utils.findRequiredViewAsType(source, R.id.txt_my_message, "field 'txtMyMessage'", TextView.class);
    target.txtUnread = Utils.findRequiredViewAsType(source, R.id.txt_unread, "field 'txtUnread'", TextView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.txtPwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'txtPwd'", TextView.class);
    target.txtLogOut = Utils.findRequiredViewAsType(source, R.id.txt_log_out, "field 'txtLogOut'", TextView.class);
    // The last required view; adding a field means adding both its lookup here and its clearing in
    // unbind.
    target.rlWuliu = Utils.findRequiredViewAsType(source, R.id.rl_wuliu, "field 'rlWuliu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // unbind works only once for each binding and throws on a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are reset, matching the constructor one for one.
    target.toolbar = null;
    target.txtTitle = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtSwitch = null;
    target.rlMessage = null;
    target.rlProfile = null;
    target.txtMyMessage = null;
    target.txtUnread = null;
    target.rlVersion = null;
    target.rlAbout = null;
    target.txtPwd = null;
    target.txtLogOut = null;
    target.rlWuliu = null;
  }
}
