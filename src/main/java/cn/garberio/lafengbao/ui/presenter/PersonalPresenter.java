/*
 * Serves the personal page with two requests for the current user sUid: the unread message count
 * and logging out. Both run on the io scheduler, reply on the Android main thread, report errors
 * through ThrowableAction and register their subscription in mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MessageCount;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.PersonalMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalPresenter extends BasePresenter<PersonalMvpView> {
    public void getUnReadNum(){
        rx.Subscription subscription = AppService.getHttpApi().getUnreadNum(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MessageCount>() {
                    @Override
                    public void call(MessageCount messageCount) {
                        // Only the unread count is taken out of the MessageCount reply, and the
                        // view never sees the rest of the object.
                        getMvpView().initCount(messageCount.getUnreadCount());
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    public void logOut() {
        rx.Subscription subscription = AppService.getHttpApi().logout(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The view's logOut is reached only after the server call succeeds. If the
                        // call fails, ThrowableAction handles the error and this line does not
                        // run.
                        getMvpView().logOut();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
