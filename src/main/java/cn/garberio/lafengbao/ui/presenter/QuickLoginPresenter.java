/*
 * Signs a user in by phone and password, optionally logging the current uid out first, then stores
 * the returned user and its auth token and registers the device for push. switchAccount chains
 * into login only after the logout call succeeds. On success, login calls updateToken, and then
 * calls bindPush when GenApplication.sDeviceToken is set. Each request runs on the IO scheduler
 * and delivers its result on the Android main thread, so the callbacks can call the view directly.
 * Every subscription is added to the shared mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpErrorHelper;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.QuickLoginMvpView;
import cn.garberio.lafengbao.util.common.CommonUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QuickLoginPresenter extends BasePresenter<QuickLoginMvpView> {
    /**
     * Logs out GenApplication.sUid and only then logs in with the new credentials. If logout
     * fails, ThrowableAction receives the error and login is never called.
     */
    public void switchAccount(final String phone, final String pwd) {
        Subscription subscription =
                AppService.getHttpApi().logout(GenApplication.sUid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                login(phone, pwd);
                            }
                        }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);

    }

    public void login(String phone, String pwd) {
        Subscription subscription =
                AppService.getHttpApi().login(phone, pwd, 0, Build.MODEL)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                // Order matters here: the user is cached and the token installed
                                // on the HTTP client before the view hears of success, so whatever
                                // the view does next already finds the new token set.
                                ModelHelper.cacheUser(user);
                                updateToken(user);
                                getMvpView().loginSuccess();
                                // Push binding is skipped while no device token is stored; a null
                                // or empty sDeviceToken means no bindPush request is made.
                                if (!TextUtils.isEmpty(GenApplication.sDeviceToken)) {
                                    bindPush(user.getId());
                                }


                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("####", throwable.toString());
                                // An error whose parsed message is empty reaches the view as
                                // nothing at all. If parsing itself throws, a generic toast is
                                // shown instead of a view error.
                                try {
                                    String info = HttpErrorHelper.parseMessage(throwable).getMsg();
                                    if (!TextUtils.isEmpty(info)) {
                                        getMvpView().error(info);
                                    }
                                } catch (Exception ex) {
                                    CommonUtil.showToastTip("服务异常");
                                }
                            }
                        });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Keeps the header value in two places: the shared client for requests in this process, and
     * preferences for later launches. For uid 7 and token "abc", the string "7:abc" encodes to
     * "NzphYmM=", giving "lafengbao NzphYmM=" followed by the newline.
     */
    private void updateToken(User user) {
        // "lafengbao " + Base64("uid:token"); Base64.DEFAULT also appends a trailing newline.
        String token =
                "lafengbao " + Base64.encodeToString((user.getId() + ":" + user.getToken())
                        .getBytes(), Base64.DEFAULT);
        HttpFactory.sHttpClient.setToken(token);
        AppService.getPreferencesHelper().saveConfig("lafengbao ",token);
    }

    /**
     * Sends the stored device token with the device model, the app version code and name, the
     * fixed 0 and the uid. Success is only logged and failures go to ThrowableAction. login passes
     * the id of the user who has just signed in.
     */
    public void bindPush(int uid) {
        Subscription subscription = AppService.getHttpApi().bindPush(
                GenApplication.sDeviceToken,
                Build.MODEL, CommonUtil.fetchVersionCode(), CommonUtil.fetchVersionName(),
                0, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Log.d("####", "bind success");
                    }
                }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
