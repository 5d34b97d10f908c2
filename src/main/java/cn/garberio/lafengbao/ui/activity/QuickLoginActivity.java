/*
 * Logs in with an account and password passed as the "account" and "password" extras, showing only
 * a progress dialog on an empty layout. initViews starts the switch through QuickLoginPresenter,
 * which reports back through loginSuccess or error. Success opens MainActivity and closes this
 * screen; an error only hides the dialog, leaving the empty screen open.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.QuickLoginMvpView;
import cn.garberio.lafengbao.ui.presenter.QuickLoginPresenter;
import cn.garberio.lafengbao.util.common.GenUIUtil;

public class QuickLoginActivity extends BaseActivity<QuickLoginMvpView, QuickLoginPresenter> implements QuickLoginMvpView {
    private String account;
    private String pwd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initViews() {
        // Extras must be present, since getExtras is dereferenced directly.
        account = getIntent().getExtras().getString("account");
        pwd = getIntent().getExtras().getString("password");
        GenUIUtil.showProgressDialog(this, "");
        mPresenter.switchAccount(account, pwd);
    }

    @Override
    protected QuickLoginMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected QuickLoginPresenter obtainPresenter() {
        mPresenter = new QuickLoginPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loginSuccess() {
        GenUIUtil.dismissProgressDialog();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void error(String info) {
        // No message is shown and the activity stays open on its empty layout.
        GenUIUtil.dismissProgressDialog();
    }
}
