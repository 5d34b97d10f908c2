/*
 * Feeds the public inquiry list screen with two independent requests: a page of inquiries and a
 * set of banners for the current district. Both run on the io scheduler, deliver on the Android
 * main thread and add their subscription to mCompositeSubscription. Neither depends on the other,
 * so they can be called in any order. Only getQuery shows progress, and its ThrowableAction
 * subclass hides it again on failure.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryBanner;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.QueryListMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QueryListPresenter extends BasePresenter<QueryListMvpView> {
    /**
     * Loads the public inquiry list, which is not tied to sUid, 15 from mPage * 15.
     */
    public void getQuery(final int mPage){
        getMvpView().autoProgress(true,"");
        rx.Subscription subscription = AppService.getHttpApi()
                .getInquirys(mPage * 15, 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<MyQuery>>() {
                    @Override
                    public void call(List<MyQuery> myQueries) {
                        getMvpView().initList(myQueries, mPage);
                        getMvpView().autoProgress(false,"");
                    }
                }, new ThrowableAction(getMvpView()){
                    @Override
                    public void onThrowable() {
                        // The default error handling runs first, then the spinner shown at the
                        // start of getQuery is hidden.
                        super.onThrowable();
                        getMvpView().autoProgress(false,"");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * GenApplication.sDistrict is read when this method is called. A later change to it takes
     * effect only on the next call.
     */
    public void getBanner(){
        // Banners arrive as one whole list in a single call, with no page argument.
        rx.Subscription subscription = AppService.getHttpApi().fetchQueryBanner(GenApplication.sDistrict, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<QueryBanner>>() {
                    @Override
                    public void call(List<QueryBanner> queryBanners) {
                        getMvpView().initBanner(queryBanners);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

}
