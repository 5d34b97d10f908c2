/*
 * Drives the screen that lists the current user's own inquiries: it loads them page by page and
 * deletes single ones by id. Each method starts a request through AppService.getHttpApi() on the
 * io scheduler and hands the result to the attached view on the Android main thread. It also adds
 * the subscription to mCompositeSubscription, so one unsubscribe of that composite cancels it
 * along with the rest. Errors go to a ThrowableAction built around the same view.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.MyQueryMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyQueryPresenter extends BasePresenter<MyQueryMvpView> {
    /**
     * Loads one page of the current user's inquiries, 15 at a time, from mPage * 15.
     */
    public void getQuery(final int mPage){
        // The spinner is turned on before the request starts. Both the success handler and the
        // overridden onThrowable turn it off, so it is cleared on either outcome.
        getMvpView().autoProgress(true,"");
        // With mPage 2 the request covers rows 30 to 44, and mPage is handed back to initList so
        // the view knows which page the rows belong to.
        rx.Subscription subscription = AppService.getHttpApi()
                .getMyInquirys(GenApplication.sUid, 0, mPage * 15, 15)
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
                        super.onThrowable();
                        getMvpView().autoProgress(false,"");
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void delete(int id) {
        Subscription subscription = AppService.getHttpApi().deleteQuery(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().success();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
