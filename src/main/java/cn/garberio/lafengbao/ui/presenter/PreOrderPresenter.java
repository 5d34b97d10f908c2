/*
 * Pages through the current user's orders in two lists, the ones sent and the ones accepted, and
 * deletes an order by id. getSend and getAccept share one shape: show progress and request 15 rows
 * for sUid on the io scheduler. On the Android main thread they then hide progress and pass the
 * rows and page to initOrder. All three methods register their subscription in
 * mCompositeSubscription and send failures to ThrowableAction.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.PreOrder;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.PreOrderMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PreOrderPresenter extends BasePresenter<PreOrderMvpView> {
    /**
     * Loads the user's sent orders, 15 per page, starting at mPage * 15.
     */
    public void getSend(final int mPage){
        getMvpView().autoProgress(true,"");
        rx.Subscription subscription = AppService.getHttpApi()
                .getSendOrder(GenApplication.sUid, 15, mPage * 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<PreOrder>>() {
                    @Override
                    public void call(List<PreOrder> preOrders) {
                        // Progress is hidden before initOrder runs, so the view fills the list
                        // with the spinner already gone.
                        getMvpView().autoProgress(false,"");
                        getMvpView().initOrder(preOrders, mPage);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    /**
     * Uses the same paging as getSend, but for accepted orders. Both methods feed initOrder with the
     * page number only, so the callback alone does not say which list arrived.
     */
    public void getAccept(final int mPage){
        getMvpView().autoProgress(true,"");
        // For example, mPage 0 asks for 15 rows from offset 0, and mPage 3 asks for 15 rows from
        // offset 45.
        rx.Subscription subscription = AppService.getHttpApi()
                .getAcceptOrder(GenApplication.sUid, 15, mPage * 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<PreOrder>>() {
                    @Override
                    public void call(List<PreOrder> preOrders) {
                        getMvpView().autoProgress(false,"");
                        getMvpView().initOrder(preOrders, mPage);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    public void deleteOrder(int orderId) {
        // orderId is the only argument: no user id goes with this request, unlike the two list
        // requests.
        rx.Subscription subscription = AppService.getHttpApi().deleteOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // deleteSuccess carries no order id, so the view must remember which entry
                        // it asked to delete.
                        getMvpView().deleteSuccess();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
