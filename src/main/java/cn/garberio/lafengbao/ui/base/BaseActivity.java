package cn.garberio.lafengbao.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.GenUIUtil;

import com.umeng.message.PushAgent;

/**
 * Base for screens that pair an activity with a presenter. onCreate runs a fixed order: start the
 * push agent, set the content view, bind views, register with GenApplication, attach the presenter
 * to the obtainMvpView result, then call initViews. onDestroy undoes this by dropping the progress
 * dialog, unbinding, unregistering and detaching the presenter. The MvpView methods give
 * subclasses toast, progress and login helpers.
 */
public abstract class BaseActivity<V extends MvpView,P extends Presenter> extends AppCompatActivity
        implements MvpView,View.OnClickListener {

    /**
     * The subclass must assign this field inside obtainPresenter. onCreate ignores that method's
     * return value and attaches only when this field is non-null.
     */
    protected P mPresenter;
    private Unbinder unbinder;
    protected InputMethodManager mImm;

    protected abstract int getContentViewId();

    protected abstract P obtainPresenter();
    protected abstract V obtainMvpView();

    protected abstract void initViews();

    /**
     * Hook that runs on every onResume after the superclass call and is empty by default.
     */
    protected void resumeViews() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A NullPointerException during setup is printed and rethrown, so no activity carries on
        // part-initialised. Any other exception is rethrown as InitViewException, keeping only its
        // message.
        try {
            PushAgent.getInstance(this).onAppStart();
            setContentView(getContentViewId());
            // Binding must come after setContentView so the views exist to be found.
            unbinder = ButterKnife.bind(this);
            GenApplication.pushActivity(this);
            mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            obtainPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(obtainMvpView());
            }
            // Runs last, so subclasses can rely on bound views, mImm and an attached presenter.
            initViews();
        } catch (NullPointerException e){
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            Log.e("lafengbao ", this.toString());
            throw new InitViewException(e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after the superclass finishes the back step, so the closing transition uses
        // these animations.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        if (mImm != null) {// 关闭键盘事件
            View v = getCurrentFocus();
            if (null != v) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
                mImm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showTipMessage(String tip) {
        CommonUtil.showToastTip(tip);
    }


    @Override
    public void autoProgress(boolean show, String msg) {
        if (show) {
            GenUIUtil.showProgressDialog(this, msg);
        } else {
            GenUIUtil.dismissProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GenUIUtil.dropProgressDialog();
        unbinder.unbind();
        GenApplication.popActivity(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void goToLogin() {
        // Resets the user id to 0 in memory and in the saved config, and clears GenApplication's
        // state, before opening the login screen. This activity itself is not finished.
        GenApplication.sUid = 0;
        GenApplication.clear();
        AppService.getPreferencesHelper().saveConfig("uid", 0);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public static class InitViewException extends RuntimeException {
        public InitViewException(String msg) {
            super(msg);
        }
    }
}
