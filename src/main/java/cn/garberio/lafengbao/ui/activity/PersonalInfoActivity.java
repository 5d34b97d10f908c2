/*
 * Shows one user's details. initViews reads an integer id from the launching intent and asks the
 * presenter to load that user when the id is positive. The presenter reports back through
 * initInfo, which fills the name, phone and avatar views. initInfo also stores the phone number
 * that the call icon's click handler dials, so tapping the icon dials only after that callback has
 * run.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.PersonalInfoMvpView;
import cn.garberio.lafengbao.ui.presenter.PersonalInfoPresenter;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人详情
 */
public class PersonalInfoActivity extends BaseActivity<PersonalInfoMvpView,PersonalInfoPresenter>
        implements PersonalInfoMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.img_call)
    ImageView imgCall;

    /**
     * Zero means no user: getInt returns 0 when the key is absent, and any non-positive id skips
     * the load.
     */
    private int id = 0;
    /**
     * Stays empty until initInfo sets it; onClick checks it before dialing.
     */
    String phone = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("个人详情");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without extras, id stays 0 and no request is made, so the views keep their layout
        // contents.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
        }
        if (id > 0) {
            mPresenter.getPersonalInfo(id);
        }
        // The activity itself is the listener, so taps on imgCall arrive in onClick below.
        imgCall.setOnClickListener(this);
    }

    @Override
    protected PersonalInfoMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected PersonalInfoPresenter obtainPresenter() {
        // Also kept in mPresenter, which initViews uses to request the user.
        mPresenter = new PersonalInfoPresenter();
        return mPresenter;
    }

    /**
     * Only imgCall is wired to this handler. Before initInfo runs, phone is empty and a tap does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(phone)) {
            //跳转拨打电话界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starting with NEW_TASK opens the dial screen in a separate task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void initInfo(UserInfo info) {
        txtName.setText(info.getNickname());
        // The view shows the number with a "手机：" prefix, while the phone field keeps the bare
        // value returned by getPhone.
        txtPhone.setText("手机："+info.getPhone());
        phone = info.getPhone();
        // A null or empty avatar value skips the load and leaves imgAvatar unchanged.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            // Glide loads in the background, center-crops to fill the circular view and ties the
            // request to this activity's lifecycle.
            Glide.with(this).load(info.getAvatar())
                    .centerCrop().into(imgAvatar);
        }
    }
}
