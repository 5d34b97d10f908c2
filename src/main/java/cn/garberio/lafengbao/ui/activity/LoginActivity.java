/*
 * Login form that enables its button only when both the phone and password fields hold text. Two
 * text watchers keep the hasPhone and hasPwd flags in step with the fields and call enableBtn on
 * every edit. Pressing the button trims both values and passes them to the presenter, which
 * reports back through loginSuccess or error. The two text links open RegisterActivity with
 * "status" set to true or false.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.LoginMvpView;
import cn.garberio.lafengbao.ui.presenter.LoginPresenter;
import cn.garberio.lafengbao.ui.widget.ClearableEditText;
import cn.garberio.lafengbao.util.common.CommonUtil;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginMvpView, LoginPresenter>
        implements LoginMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_phone)
    ClearableEditText editPhone;
    @BindView(R.id.edit_pwd)
    ClearableEditText editPwd;
    @BindView(R.id.txt_register)
    TextView txtRegister;
    @BindView(R.id.txt_pwd)
    TextView txtPwd;
    @BindView(R.id.btn_login)
    Button button;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Both flags start false, matching the empty fields and the enableBtn(false) call in
     * initViews.
     */
    private boolean hasPhone = false;
    private boolean hasPwd = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("登录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The button starts disabled because neither flag is set yet.
        enableBtn(false);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides an error shown by a failed login.
                txtHint.setVisibility(View.INVISIBLE);
                String info = s.toString();
                // Only empty text clears the flag, so spaces alone enable the button even though
                // onClick trims them to an empty string.
                if (!TextUtils.isEmpty(info)) {
                    hasPhone = true;
                } else {
                    hasPhone = false;
                }
                //电话和密码有一个为空，不能点击登录按钮
                enableBtn(hasPhone && hasPwd);
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtHint.setVisibility(View.INVISIBLE);
                String info = s.toString();
                if (!TextUtils.isEmpty(info)) {
                    hasPwd = true;
                } else {
                    hasPwd = false;

                }
                // Applies the same rule as the phone watcher: the button is enabled only when both
                // flags are true.
                enableBtn(hasPhone && hasPwd);
            }
        });
        txtRegister.setOnClickListener(this);
        txtPwd.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    /**
     * An enabled button is fully opaque, and a disabled one is dimmed to 0.6 alpha as well as made
     * unclickable.
     */
    private void enableBtn(boolean b) {
        if (b) {
            button.setEnabled(true);
            button.setAlpha(1F);

        } else {
            button.setEnabled(false);
            button.setAlpha(0.6F);
        }
    }

    @Override
    protected LoginMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected LoginPresenter obtainPresenter() {
        mPresenter = new LoginPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made for each click, and the login branch does not use it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.txt_register:
                // true is passed from the register link.
                bundle.putBoolean("status", true);
                CommonUtil.startActivity(this, v, RegisterActivity.class, bundle);
                break;
            case R.id.txt_pwd:
                // false is passed from the txt_pwd link to the same RegisterActivity.
                bundle.putBoolean("status", false);
                CommonUtil.startActivity(this, v, RegisterActivity.class, bundle);
                break;
            case R.id.btn_login:
                //登录
                String phone = editPhone.getText().toString().trim();
                String pwd = editPwd.getText().toString().trim();
                // The result comes back asynchronously through loginSuccess or error, not as a
                // return value.
                mPresenter.login(phone, pwd);
                break;
        }
    }

    @Override
    public void loginSuccess() {
        GenApplication.clear();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish takes the login screen off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void error(String info) {
        // The hint stays visible until the next edit in either field hides it.
        txtHint.setVisibility(View.VISIBLE);
        // The concatenation shows a null message as the text "null".
        txtHint.setText("" + info);
    }
}
