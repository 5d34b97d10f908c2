/*
 * Feeds the recommendation list screen with pages of queries for the current user and a banner
 * list for the current district. getQuery shows the view's progress indicator for its request and
 * hides it on both the success path and the error path. getBanner shows no progress at all. Both
 * run the request on the IO scheduler, deliver on the main thread and add the subscription to
 * mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryBanner;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.RecMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecPresenter extends BasePresenter<RecMvpView>{
    /**
     * Pages of 15 for the current uid from offset mPage * 15. Here the offset comes before the
     * size, the reverse of RecDetailPresenter.
     */
    public void getQuery(final int mPage){
        // Progress is turned on before the request starts, so every path out of the subscription
        // must turn it off again.
        getMvpView().autoProgress(true,"");
        Subscription subscription =
                AppService.getHttpApi().getRecInquirys(GenApplication.sUid,mPage * 15,15)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<MyQuery>>() {
                            @Override
                            public void call(List<MyQuery> myQueries) {
                                // The list is handed over before progress is hidden. mPage goes
                                // back with it so the view can tell which page arrived.
                                getMvpView().initList(myQueries, mPage);
                                getMvpView().autoProgress(false,"");
                            }
                        }, new ThrowableAction(getMvpView()){
                            @Override
                            public void onThrowable() {
                                // super.onThrowable keeps ThrowableAction's own handling. The
                                // override only adds hiding the progress, which would otherwise
                                // stay visible after a failed load.
                                super.onThrowable();
                                getMvpView().autoProgress(false,"");
                            }
                        });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches banners for GenApplication.sDistrict, passing the fixed argument 11 as is.
     */
    public void getBanner(){
        Subscription subscription =
                AppService.getHttpApi().fetchQueryBanner(GenApplication.sDistrict, 11)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<QueryBanner>>() {
                            @Override
                            public void call(List<QueryBanner> queryBanner) {
                                getMvpView().initBanner(queryBanner);
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
