/*
 * Loads the detail of a single order for the detail screen. The order id and the current user's
 * sUid go to getOrderDetail on the io scheduler. The OrderDetail reply is handed whole to the
 * view's initDetail on the Android main thread, and errors go to ThrowableAction.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.OrderDetail;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.PreOrderDetailMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PreOrderDetailPresenter extends BasePresenter<PreOrderDetailMvpView> {
    public void getOrderDetail(int orderId){
        rx.Subscription subscription = AppService.getHttpApi().getOrderDetail(orderId,GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<OrderDetail>() {
                    @Override
                    public void call(OrderDetail orderDetail) {
                        getMvpView().initDetail(orderDetail);
                    }
                }, new ThrowableAction(getMvpView()));
        // Adding the subscription here lets the composite cancel a pending request.
        mCompositeSubscription.add(subscription);
    }
}
