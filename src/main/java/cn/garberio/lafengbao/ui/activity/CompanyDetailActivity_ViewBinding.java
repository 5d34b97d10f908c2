package cn.garberio.lafengbao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.widget.BannerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the CompanyDetailActivity view fields to views in the given root.
 */
public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtUserType = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txtUserType'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
    target.txtProvince = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'txtProvince'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtPublish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerLayout.class);
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txt_call, "field 'txtCall'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
  }

  /**
   * A second call throws. Clearing target first means the fields are nulled only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.imgAvatar = null;
    target.txtUserType = null;
    target.txtStatus = null;
    target.txtCompany = null;
    target.txtCompanyName = null;
    target.txtProvince = null;
    target.txtAddress = null;
    target.txtPhone = null;
    target.txtPublish = null;
    target.banner = null;
    target.txtCall = null;
    target.imgCall = null;
  }
}
