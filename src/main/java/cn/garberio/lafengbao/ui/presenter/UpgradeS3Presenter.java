/*
 * Fetches the AliOss upload settings for another upgrade step and passes them to the view's
 * uploadImg. The request runs on the IO scheduler and the callback on the main thread. Errors go
 * to ThrowableAction, and the subscription is kept in mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS3MvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpgradeS3Presenter extends BasePresenter<UpgradeS3MvpView> {
    /**
     * Each call makes a new request; no settings are kept between calls.
     */
    public void fetchAliOss(){
        Subscription subscription =
                AppService.getHttpApi().fetchOss()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<AliOss>() {
                            @Override
                            public void call(AliOss aliOss) {
                                getMvpView().uploadImg(aliOss);
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
