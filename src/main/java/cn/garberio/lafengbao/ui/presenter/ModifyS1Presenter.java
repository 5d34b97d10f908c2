/*
 * Supports the first step of editing company info. getInfo loads the current user's Company into
 * the view, and fetchAliOss gets an AliOss object and gives it to the view's uploadImg. Both run
 * on the IO scheduler, deliver on the main thread and report errors through ThrowableAction.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.ModifyS1MvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyS1Presenter extends BasePresenter<ModifyS1MvpView> {

    public void getInfo(){
        // The record is looked up by GenApplication.sUid, so it always belongs to the logged-in
        // user.
        Subscription subscription = AppService.getHttpApi().getInfo(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Company>() {
                    @Override
                    public void call(Company company) {
                        getMvpView().initInfo(company);
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void fetchAliOss(){
        // The presenter uploads nothing itself; it only hands the fetched AliOss object to the
        // view, which does the upload.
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
}
