/*
 * Loads one inquiry by id for the detail screen: getQueryDetail runs on the io scheduler, and the
 * resulting MyQuery goes to the view's initDetail on the Android main thread. No user id is sent,
 * errors go to ThrowableAction, and the subscription is added to mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.QueryDetailMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QueryDetailPresenter extends BasePresenter<QueryDetailMvpView> {
    public void getDetail(int id){
        rx.Subscription subscription = AppService.getHttpApi().getQueryDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MyQuery>() {
                    @Override
                    public void call(MyQuery detail) {
                        getMvpView().initDetail(detail);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
