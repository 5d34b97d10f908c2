package cn.garberio.lafengbao.model.http;

import android.util.Log;

import cn.garberio.lafengbao.ui.base.MvpView;

import retrofit2.HttpException;
import rx.functions.Action1;

/**
 * The usual error path of a call: shows the backend's message, ends the progress, sends a bad or
 * missing token (401) to the login screen, then runs onThrowable.
 */
public class ThrowableAction implements Action1<Throwable> {

    private MvpView mvpView;

    public ThrowableAction(MvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void call(Throwable throwable) {
        Log.d("####", throwable.toString());
        mvpView.showTipMessage(HttpErrorHelper.parseMessage(throwable).getMsg());
        mvpView.autoProgress(false, "");
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            mvpView.goToLogin();
        }
        onThrowable();
    }

    public void onThrowable() {

    }
}
