/*
 * Fetches one company's details by id and passes the result object to the view on the main thread;
 * errors go to ThrowableAction.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.CompanyDetailMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CompanyDetailPresenter extends BasePresenter<CompanyDetailMvpView> {

    public void getCompanyInfo(int id){
        // The id argument is used instead of GenApplication.sUid, so this can load the record for
        // any id the caller supplies.
        Subscription subscription = AppService.getHttpApi().fetchUserInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<CompanyInfo>() {
                    @Override
                    public void call(CompanyInfo companyInfo) {
                        getMvpView().initInfo(companyInfo);
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
