/*
 * Drives the sign-up and password-reset forms: sendCode asks the server for a verification code,
 * and register or findPwd submits the phone, code and new password. A code is normally requested
 * first, but the presenter does not enforce that order; each method is a separate request.
 * Requests run on the IO scheduler and callbacks on the main thread. Every subscription is added
 * to mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.HttpErrorHelper;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.RegisterMvpView;
import cn.garberio.lafengbao.util.common.CommonUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterMvpView>{
    /**
     * The phone and type go to the server exactly as given; the presenter does not check either
     * one.
     */
    public void sendCode(String phone,int type){
        Subscription subscription =
                AppService.getHttpApi().sendCode(phone, type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                getMvpView().sendCodeSuccess();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("####",throwable.toString());
                                try {
                                    String info = HttpErrorHelper.parseMessage(throwable).getMsg();
                                    if (!TextUtils.isEmpty(info)) {
                                        getMvpView().showError(info);
                                    }
                                } catch (Exception ex) {
                                    CommonUtil.showToastTip("服务异常");
                                }
                            }
                        });

        mCompositeSubscription.add(subscription);
    }

    public void register(String phone,String code,String pwd){
        // Sends the fixed values 0 and 1 along with the device model. The returned User is
        // discarded: registering only reports success and does not cache the user or set a token
        // as login does.
        Subscription subscription =
                AppService.getHttpApi().register(phone, code, pwd,0, Build.MODEL,1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                getMvpView().success();
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void findPwd(String phone,String code,String pwd){
        // Shares success() with register, so the view gets the same callback for both flows and
        // must itself know which one it started.
        Subscription subscription =
                AppService.getHttpApi().findPwd(phone, code, pwd)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                getMvpView().success();
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
