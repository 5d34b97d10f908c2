/*
 * Lets the user change a password through three fields: old, new and repeated new. Text watchers
 * keep one flag per field and enable the confirm button only while all three hold non-blank text.
 * A confirm click checks the new password locally, then passes the old and new values to
 * ResetPwdPresenter. On success the resetSucceed callback shows a toast and leaves the screen.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.ResetPwdMvpView;
import cn.garberio.lafengbao.ui.presenter.ResetPwdPresenter;
import cn.garberio.lafengbao.ui.widget.ClearableEditText;
import cn.garberio.lafengbao.util.common.CommonUtil;

public class ResetPwdActivity extends BaseActivity<ResetPwdMvpView,ResetPwdPresenter> implements ResetPwdMvpView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_old)
    ClearableEditText editOld;
    @BindView(R.id.edit_new)
    ClearableEditText editNew;
    @BindView(R.id.edit_re_new)
    ClearableEditText editReNew;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    /**
     * One flag per field, each true while that field's trimmed text is non-empty. All start false,
     * which matches the disabled button set in initViews.
     */
    private boolean hasOld = false , hasNew = false , hasRe = false;

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtTitle.setText(R.string.reset_pwd);

        // The button starts disabled, and the watchers below enable it only once all three flags
        // are true.
        enableBtn(false);

        editOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String info = s.toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty: typing "  "
                // leaves hasOld false.
                if (!TextUtils.isEmpty(info))
                    hasOld = true;
                else
                    hasOld = false;

                // The non-short-circuit & on booleans gives the same result as &&. The button
                // state is rebuilt from all three flags on every edit, so clearing any one field
                // disables it again.
                enableBtn((hasOld & hasNew & hasRe));
            }
        });

        editNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String info = s.toString().trim();
                if (!TextUtils.isEmpty(info))
                    hasNew = true;
                else
                    hasNew = false;

                enableBtn((hasOld & hasNew & hasRe));
            }
        });

        editReNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String info = s.toString().trim();
                if (!TextUtils.isEmpty(info))
                    hasRe = true;
                else
                    hasRe = false;

                enableBtn((hasOld & hasNew & hasRe));
            }
        });

        // The activity itself handles the click, in onClick below.
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Besides setting the enabled state, this dims the button to 60% opacity when disabled so the
     * state is visible.
     */
    private void enableBtn(boolean enable) {
        if (enable) {
            btnConfirm.setEnabled(true);
            btnConfirm.setAlpha(1.0f);
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setAlpha(0.6f);
        }
    }

    @Override
    protected ResetPwdMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ResetPwdPresenter obtainPresenter() {
        // Stored in the inherited mPresenter field, which onClick uses to send the request.
        mPresenter = new ResetPwdPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        String old = editOld.getText().toString().trim();
        String newPwd = editNew.getText().toString().trim();
        String rePwd = editReNew.getText().toString().trim();

        // The checks run in order and stop at the first failure. A trimmed new password of 5 or
        // fewer characters only reveals the hint text. A mismatch with the repeat shows a toast.
        // Only when both pass is the request sent. The old password has no local check beyond
        // being non-blank to enable the button.
        if (newPwd.length() < 6) {
            txtHint.setVisibility(View.VISIBLE);
        } else if (!rePwd.equals(newPwd)) {
            CommonUtil.showToastTip("两次输入的新密码不一致");
        } else {
            mPresenter.resetPwd(old, newPwd);
        }
    }

    @Override
    public void resetSucceed() {
        CommonUtil.showToastTip("修改成功");
        // Navigates back, then hides the soft keyboard for this activity.
        onBackPressed();
        CommonUtil.closeKeyboard(this);
    }
}
