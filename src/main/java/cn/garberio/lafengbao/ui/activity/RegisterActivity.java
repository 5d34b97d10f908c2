/*
 * One screen handles both registration and password reset, picked by the boolean "status" extra,
 * which sets the title, the button label and which presenter calls run. Four text watchers track
 * whether phone, code, password and repeat are non-empty, and the submit button is enabled only
 * when all four are. The code link checks the phone number, asks the presenter to send a code, and
 * starts a 60-second cooldown only once sendCodeSuccess reports that it went out. Submit checks
 * the password locally before calling register or findPwd. On success the user is sent to the
 * login screen and this one finishes; errors arrive through showError as a long toast.
 */
package cn.garberio.lafengbao.ui.activity;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.RegisterMvpView;
import cn.garberio.lafengbao.ui.presenter.RegisterPresenter;
import cn.garberio.lafengbao.ui.widget.ClearableEditText;
import cn.garberio.lafengbao.util.common.CommonUtil;

public class RegisterActivity extends BaseActivity<RegisterMvpView, RegisterPresenter> implements RegisterMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_phone)
    ClearableEditText editPhone;
    @BindView(R.id.edit_code)
    ClearableEditText editCode;
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.edit_pwd)
    ClearableEditText editPwd;
    @BindView(R.id.edit_re)
    ClearableEditText editRe;
    @BindView(R.id.btn_register)
    Button button;
    private boolean status;//是否是注册

    /**
     * All four start false, and enableBtn is not called until a watcher fires, so until the first
     * edit the button keeps the state the layout gives it.
     */
    private boolean hasPhone, hasCode, hasPwd, hasRe;

    /**
     * Built in initViews, started only by sendCodeSuccess and cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        // The launching intent must carry extras or this throws; a missing "status" key reads as
        // false, giving reset mode.
        status = getIntent().getExtras().getBoolean("status");
        if (status) {
            txtTitle.setText("注册");
            button.setText("注册");
        } else {
            txtTitle.setText("忘记密码");
            button.setText("确定");
        }
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        txtCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is trimmed before the format check, so surrounding spaces do not fail
                // it.
                String phone = editPhone.getText().toString().trim();

                // An invalid number only shows the hint; the phone watcher hides it again on the
                // next non-empty edit.
                if (CommonUtil.isPhoneNumber(phone)) {
                    // The code request carries 0 in register mode and 1 in reset mode.
                    if(status){
                        mPresenter.sendCode(phone, 0);
                    }else{
                        mPresenter.sendCode(phone, 1);
                    }
                } else {
                    txtHint.setVisibility(View.VISIBLE);
                }
            }
        });

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    hasPhone = true;
                    txtHint.setVisibility(View.INVISIBLE);
                } else {
                    hasPhone = false;
                }
                // True only when all four flags are set. Example: phone, code and password filled
                // but repeat empty gives false, so the button stays dimmed and disabled.
                enableBtn(!hasPhone || !hasPwd || !hasCode || !hasRe ? false : true);
            }
        });
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    hasPwd = true;
                } else {
                    hasPwd = false;
                }
                enableBtn(!hasPhone || !hasPwd || !hasCode || !hasRe ? false : true);
            }
        });
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    hasCode = true;
                } else {
                    hasCode = false;
                }
                enableBtn(!hasPhone || !hasPwd || !hasCode || !hasRe ? false : true);
            }
        });
        editRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!TextUtils.isEmpty(s)) {
                    hasRe = true;
                } else {
                    hasRe = false;
                }
                enableBtn(!hasPhone || !hasPwd || !hasCode || !hasRe ? false : true);
            }
        });

        // 60-second cooldown ticking each second. The label shows whole seconds left, and the code
        // button stays disabled until onFinish.
        mTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                // Disabling on every tick covers the first tick, which comes right after start, so
                // the link cannot be tapped again during the cooldown.
                txtCode.setEnabled(false);
                // Integer division drops the remainder, so 42500 ms left shows 42秒.
                txtCode.setText(l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                txtCode.setEnabled(true);
                txtCode.setText("获取验证码");
            }
        };

        // Routes the submit button to this activity's own onClick below.
        button.setOnClickListener(this);
    }

    private void enableBtn(boolean b) {
        if (b) {
            button.setEnabled(true);
            button.setAlpha(1);
        } else {
            button.setEnabled(false);
            // The disabled state is also shown by dimming to 60% opacity; 515 restores full
            // opacity.
            button.setAlpha((float) 0.6);
        }
    }

    @Override
    protected RegisterMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected RegisterPresenter obtainPresenter() {
        mPresenter = new RegisterPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        // Each field is trimmed, so password length and the match are judged without surrounding
        // spaces.
        String phone = editPhone.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        String re = editRe.getText().toString().trim();
        // Checks run in order: length first, then match. Example: "12345" in both fields fails on
        // length even though they match; only when both pass does a request go out.
        if(pwd.length()<6){
            CommonUtil.showToastTip("密码长度不能小于6位");
        }else if(!pwd.equals(re)){
            CommonUtil.showToastTip("两次输入的密码不一致");
        }else {
            // Register mode calls register and reset mode calls findPwd, with the same three
            // values.
            if(status){
                mPresenter.register(phone,code,pwd);
            }else {
                mPresenter.findPwd(phone,code,pwd);
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching this screen's views after it is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void sendCodeSuccess() {
        CommonUtil.showToastTip("验证码已发送，请注意查收");
        // The cooldown begins only after the presenter confirms the send, so a failed send leaves
        // the code link usable.
        mTimer.start();
    }

    @Override
    public void success() {
        if(status){
            CommonUtil.showToastTip("注册成功，请登录");
        }else {
            CommonUtil.showToastTip("重置密码成功，请登录");
        }
        // Opens the login screen, and finish removes this one so Back does not return to the
        // filled form.
        CommonUtil.startActivity(this,button,LoginActivity.class, null);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Shows the presenter's message as given, for the long toast duration.
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }
}
