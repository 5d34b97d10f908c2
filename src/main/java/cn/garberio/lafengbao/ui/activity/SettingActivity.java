/*
 * Settings screen with three rows. One opens ResetPwdActivity, one opens AccountSwitchActivity,
 * and the logout row goes through SettingPresenter. The logOut view callback wipes the local
 * session and restarts at MainActivity.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.SettingMvpView;
import cn.garberio.lafengbao.ui.presenter.SettingPresenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

public class SettingActivity extends BaseActivity<SettingMvpView,SettingPresenter> implements SettingMvpView{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText("系统设置");
        // All three rows share this activity's onClick, which dispatches on the view id.
        rlOut.setOnClickListener(this);
        rlPwd.setOnClickListener(this);
        rlSwitch.setOnClickListener(this);
    }

    @Override
    protected SettingMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected SettingPresenter obtainPresenter() {
        // Stored in the inherited mPresenter field so onClick can request logout.
        mPresenter = new SettingPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pwd:
                CommonUtil.startActivity(this,v, ResetPwdActivity.class,null);
                break;
            case R.id.rl_switch:
                CommonUtil.startActivity(this,v,AccountSwitchActivity.class,null);
                break;
            case R.id.rl_out:
                // Logout is not done here. The presenter is asked, and the local cleanup lives in
                // logOut below.
                mPresenter.logOut();
                break;
        }
    }

    @Override
    public void logOut() {
        // Clears in-memory state and resets the uid to 0 both in memory and in stored preferences.
        // It also empties the HTTP client's token and blanks a stored config entry, so later
        // requests and the next screen no longer carry the old session.
        GenApplication.clear();
        GenApplication.sUid = 0;
        AppService.getPreferencesHelper().saveConfig("uid",0);
        HttpFactory.sHttpClient.setToken("");
        AppService.getPreferencesHelper().saveConfig("lafengbao ","");

        // MainActivity starts only after the cleanup. Finishing removes the settings screen from
        // the back stack.
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
