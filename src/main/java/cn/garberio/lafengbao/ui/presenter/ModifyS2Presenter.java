/*
 * Supports the second step of editing company info. It gets an AliOss object for image uploads,
 * and it submits the full Company record to the server. Both requests run on the IO scheduler,
 * deliver on the main thread and report failures through ThrowableAction.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.ModifyS2MvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyS2Presenter extends BasePresenter<ModifyS2MvpView> {

    public void fetchAliOss(){
        // Works the same as ModifyS1Presenter.fetchAliOss: the AliOss object goes straight to the
        // view's uploadImg.
        Subscription subscription = AppService.getHttpApi().fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void updateInfo(Company company){
        // Every field is read from the Company and sent in one call, with the user id first and
        // the constant 2 near the end. A null company throws before any request is made. Fields
        // the caller left unset are sent as whatever the getters return.
        Subscription subscription = AppService.getHttpApi().updateInfo(GenApplication.sUid,company.getId(),company.getIdCardA(),
                company.getIdCardB(),company.getIdCardHand(),company.getIdCard(),company.getName(),company.getCategoryId(),
                company.getCategoryName(),company.getProduct(),company.getCompanyName(),company.getProvince(),
                company.getCity(),company.getArea(),company.getAddress(),company.getCover(),company.getLicense(),
                company.getRoadTransportLicense(),2,company.getContact())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().success();
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
