/*
 * Logs the current user out on the server on the io scheduler and then lets the view finish its
 * own logout on the main thread. Failures go to ThrowableAction instead.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.SettingMvpView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingMvpView> {

    /**
     * The view's logOut runs only after the server logout succeeds.
     */
    public void logOut() {
        // GenApplication.sUid names the session to end; Subscription is written in full because it
        // is not imported here.
        rx.Subscription subscription = AppService.getHttpApi().logout(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().logOut();
                    }
                }, new ThrowableAction(getMvpView()));
        // attachView must have created this set before logOut is called.
        mCompositeSubscription.add(subscription);
    }
}
