/*
 * Finishes the upgrade flow. fetchAliOss supplies upload settings to the view's uploadImg, and
 * upgrade submits every field of an UpgradePackage together with GenApplication.sUid. upgrade then
 * calls success() on the view once the server accepts the request. Errors on both paths go to
 * ThrowableAction. Requests run on the IO scheduler and callbacks on the main thread, and
 * subscriptions go into mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.UpgradePackage;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS4MvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpgradeS4Presenter extends BasePresenter<UpgradeS4MvpView>{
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

    /**
     * pkg must not be null, because its getters are read while the request is being built. The 19
     * arguments are positional, so their order must match the API method's parameters. Swapping
     * two of the same type would still compile but would send the fields under the wrong names.
     */
    public void upgrade(UpgradePackage pkg){
        Subscription subscription =
                AppService.getHttpApi().upgrade(GenApplication.sUid, pkg.getIdCardA(), pkg.getIdCardB(),
                        pkg.getIdCardHand(), pkg.getIdCard(), pkg.getName(), pkg.getCategoryId(),
                        pkg.getCategoryName(), pkg.getProduct(), pkg.getCompanyName(), pkg
                                .getProvince(), pkg.getCity()
                        , pkg.getArea(), pkg.getAddress(), pkg.getCover(), pkg.getLicense()
                        , pkg.getRoadTransportLicense(), pkg.getType(), pkg.getContact())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The view gets no data back, only the signal that the server
                                // accepted the request.
                                getMvpView().success();
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
