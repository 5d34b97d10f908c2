/*
 * Fills UpgradeS2Activity's twelve view fields, among them the form's text inputs, list and
 * toolbar, from its layout and clears them again. The one-argument constructor passes the decor
 * view to the two-argument one, which keeps the target and assigns each field in turn. unbind
 * reads the target once, nulls it, then nulls every field the constructor set.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;

/**
 * Binds the UpgradeS2Activity view fields to views in the given root.
 */
public class UpgradeS2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null is how unbind tells that the fields were
   * already cleared.
   */
  private UpgradeS2Activity target;

  @UiThread
  public UpgradeS2Activity_ViewBinding(UpgradeS2Activity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeS2Activity_ViewBinding(UpgradeS2Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws, and the message names the
    // field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Assignments run top to bottom, so if one lookup throws, every field below it stays unset.
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.rlCategory = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    target.editProduct = Utils.findRequiredViewAsType(source, R.id.edit_product, "field 'editProduct'", EditText.class);
    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'editContact'", EditText.class);
    // next is bound as a TextView, so the view with this id must be a TextView or a subclass of
    // it.
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  /**
   * A second call throws. Clearing target first means the fields are nulled only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpgradeS2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call stops at the check above.
    this.target = null;

    // This list mirrors the constructor's; a field added there needs a matching null here.
    target.recycler = null;
    target.txtCategory = null;
    target.rlCategory = null;
    target.editProduct = null;
    target.editCompanyName = null;
    target.txtLocation = null;
    target.rlLocation = null;
    target.editAddress = null;
    target.editContact = null;
    target.next = null;
    target.toolbar = null;
    target.txtTitle = null;
  }
}
