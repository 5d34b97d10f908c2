/*
 * Shows one company's details and lets the user dial its phone. initViews reads an int "id" extra
 * and asks the presenter to load that company only when the id is positive. The presenter answers
 * through initInfo, which fills the labels, avatar and banner and stores the phone number in the
 * phone field. onClick dials that stored number, so a tap on the call icon does nothing until
 * initInfo has run with a non-empty phone. onCreate binds the annotated views with ButterKnife
 * after calling super.onCreate.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.CompanyDetailMvpView;
import cn.garberio.lafengbao.ui.presenter.CompanyDetailPresenter;
import cn.garberio.lafengbao.ui.widget.BannerLayout;
import cn.garberio.lafengbao.util.common.DateFormatter;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 公司详情
 */

public class CompanyDetailActivity extends BaseActivity<CompanyDetailMvpView,CompanyDetailPresenter>
        implements CompanyDetailMvpView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.txt_user_type)
    TextView txtUserType;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_province)
    TextView txtProvince;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.txt_call)
    TextView txtCall;
    @BindView(R.id.img_call)
    ImageView imgCall;

    /**
     * Stays 0 when the intent has no extras, and any id that is not positive skips the load in
     * initViews.
     */
    private int id = 0;
    String phone = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("公司详情");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        if (getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the "id" key is absent, which the check below treats
            // the same as no company.
            id = getIntent().getExtras().getInt("id");
        }
        if (id > 0) {
            mPresenter.getCompanyInfo(id);
        }
        // Only the icon gets a listener; the txtCall label beside it is not clickable here.
        imgCall.setOnClickListener(this);
    }

    @Override
    protected CompanyDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected CompanyDetailPresenter obtainPresenter() {
        mPresenter = new CompanyDetailPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user. A null or empty phone makes the tap do nothing.
        if (!TextUtils.isEmpty(phone)) {
            //跳转拨打电话界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void initInfo(CompanyInfo info) {
        // The year is inserted between fixed text, so a year of 3 shows "高级企业用户  第3年".
        txtUserType.setText("高级企业用户  第"+info.getYear()+"年");
        txtCompany.setText("公司："+info.getCompanyName());
        txtCompanyName.setText(info.getName());
        // Province, city and area are joined with no separator between them.
        txtProvince.setText("地区："+info.getProvince()+info.getCity()+info.getArea());
        txtAddress.setText("地址："+info.getAddress());
        txtPhone.setText("手机："+info.getPhone());
        txtPublish.setText(DateFormatter.getShortTime(info.getUpdated()));
        // This label shows the contact field, while the dial action uses the phone field stored on
        // the next line.
        txtCall.setText("电话："+info.getContact());
        phone = info.getPhone();
        // With no avatar URL, Glide is not called and the view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(this).load(info.getAvatar())
                    .centerCrop().into(imgAvatar);
        }
        // Cover is a comma-separated URL list, one banner page each. An empty cover leaves the
        // banner unchanged.
        if (!TextUtils.isEmpty(info.getCover())) {
            List<String> urls = new ArrayList<>();
            // Arrays.asList is fixed-size, so copying it into an ArrayList gives the banner a
            // resizable list. split drops trailing empty entries, so "a.jpg,b.jpg," yields two
            // URLs.
            urls.addAll(Arrays.asList(info.getCover().split(",")));
            banner.setViewUrls(urls);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
