/*
 * Supports profile editing: it fetches the AliOss upload settings for an image and sends the
 * edited profile fields for the current user. fetchAliOss hands the settings to the view's
 * uploadImg. updateProfile sends seven values read from a User plus sUid and reports
 * updateSucceed. Both run on the io scheduler, deliver on the Android main thread and add their
 * subscription to mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import android.util.Log;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.ProfileMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProfilePresenter extends BasePresenter<ProfileMvpView> {
    /**
     * Fetches the upload settings and passes them to uploadImg on the main thread. A failure goes on
     * to ThrowableAction, which tells the user and ends the progress.
     */
    public void fetchAliOss() {
        rx.Subscription subscription = AppService.getHttpApi().fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The failure is logged at debug level with its toString text. A fresh
                        // ThrowableAction for the view then handles it the same way as the other
                        // requests.
                        Log.d("####","tokenerror    "+throwable.toString());
                        new ThrowableAction(getMvpView()).call(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void updateProfile(User user) {
        // The user argument must not be null: its getters are called while the request is built,
        // on the caller's thread, before any scheduler is involved.
        rx.Subscription subscription = AppService.getHttpApi().updateProfile(
                GenApplication.sUid, user.getNickname(),
                user.getIntro(), user.getGender(),
                user.getAvatar(), user.getJob(), user.getCover()
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().updateSucceed();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
