/*
 * Lists, marks and deletes the current user's messages. getMessageList shows a progress indicator
 * and clears it on both success and failure. changeState fires and forgets, while deleteMsg
 * reports success to the view. All requests use the IO scheduler and deliver on the main thread,
 * and each subscription is added to mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.Message;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.MessageMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BasePresenter<MessageMvpView> {

    public void getMessageList(final int mPage){
        // Progress is switched on before the request starts, so both callbacks below must switch
        // it off, or it stays visible.
        getMvpView().autoProgress(true,"");
        // Here the offset comes before the page size, the opposite of getAddress; for example,
        // page 1 sends offset 15 and size 15.
        Subscription subscription = AppService.getHttpApi().getMessageList(GenApplication.sUid,mPage*15,15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messages) {
                        getMvpView().initMessage(messages, mPage);
                        // The list is handed over before the progress is hidden.
                        getMvpView().autoProgress(false, "");
                    }
                },new ThrowableAction(getMvpView()){
                    @Override
                    public void onThrowable() {
                        // The default error handling runs first, then the progress is hidden, so a
                        // failed load does not leave the indicator showing.
                        super.onThrowable();
                        getMvpView().autoProgress(false, "");
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void changeState(){
        // Both callbacks are empty, so the view never learns the outcome. Passing an error action
        // still stops RxJava from raising OnErrorNotImplementedException when the request fails.
        Subscription subscription = AppService.getHttpApi().changeMessageState(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void deleteMsg(int msgId){
        // Needs both the user id and the message id. On success the view gets the general
        // success() callback, not the deleted id.
        Subscription subscription = AppService.getHttpApi().deleteMsg(GenApplication.sUid,msgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().success();
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

}
