/*
 * Attaches eleven view fields of ModifyS1Activity to views looked up by id in a root view, and
 * clears them on unbind. Those fields include text inputs, two image views, a location row and a
 * next button. Binding happens once, in the constructor. The instance then holds the activity
 * until unbind releases it and nulls the fields in the same order they were set.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

/**
 * Binds the ModifyS1Activity view fields to views in the given root.
 */
public class ModifyS1Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it becomes null after unbind, which is the state the guard in unbind
   * checks.
   */
  private ModifyS1Activity target;

  @UiThread
  public ModifyS1Activity_ViewBinding(ModifyS1Activity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyS1Activity_ViewBinding(ModifyS1Activity target, View source) {
    // Stored before any lookup, so if a lookup throws, the fields already assigned on the activity
    // stay set.
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.imgLicense = Utils.findRequiredViewAsType(source, R.id.img_license, "field 'imgLicense'", ImageView.class);
    target.imgPermit = Utils.findRequiredViewAsType(source, R.id.img_permit, "field 'imgPermit'", ImageView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.editContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'editContact'", EditText.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
  }

  /**
   * A second call throws. Clearing target first means the fields are nulled only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyS1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard trips on any later call, while the local copy is
    // still used below.
    this.target = null;

    // After this, the activity's view fields read null, so code that runs after unbind cannot use
    // them.
    target.toolbar = null;
    target.txtTitle = null;
    target.recycler = null;
    target.editCompanyName = null;
    target.editAddress = null;
    target.imgLicense = null;
    target.imgPermit = null;
    target.txtNext = null;
    target.txtLocation = null;
    target.editContact = null;
    target.rlLocation = null;
  }
}
