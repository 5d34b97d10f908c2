/*
 * Asks the server for the current user's unread count and passes just that number to the view. The
 * request runs on the IO scheduler and the view is updated on the main thread.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MessageCount;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.HomeMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeMvpView> {


    public void getUnRead(){
        Subscription subscription = AppService.getHttpApi().getRecUnRead(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MessageCount>() {
                    @Override
                    public void call(MessageCount messageCount) {
                        // Only the count is passed on; the MessageCount object must be non-null
                        // here, or this line throws.
                        getMvpView().initUnRead(messageCount.getUnreadCount());
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

}
