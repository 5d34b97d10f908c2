/*
 * Shows one query and its comments and acts on them: load and delete the query, load all comments,
 * delete or mark a comment as read, and place an order. Each request runs on the IO scheduler,
 * delivers on the main thread and is added to mCompositeSubscription. Most report success through
 * a dedicated view callback and failure through ThrowableAction; readComment only logs. None of
 * these methods chain to each other, so the view decides what to reload after a success.
 */
package cn.garberio.lafengbao.ui.presenter;

import android.util.Log;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryMsg;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.MyQueryDetailMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyQueryDetailPresenter extends BasePresenter<MyQueryDetailMvpView> {

    public void getDetail(int id){
        // Loads the query by its id alone, without the current user id.
        Subscription subscription = AppService.getHttpApi().getQueryDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MyQuery>() {
                    @Override
                    public void call(MyQuery myQuery) {
                        getMvpView().initDetail(myQuery);
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void delete(int id){
        // On success the view gets success(), the same callback other presenters use for unrelated
        // actions.
        Subscription subscription = AppService.getHttpApi().deleteQuery(id)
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

    public void getComments(int id){
        // Comments are not paged: 0 and Integer.MAX_VALUE are passed where other lists send a page
        // offset and size, so every comment comes back in one list.
        Subscription subscription = AppService.getHttpApi().getQueryMsgs(id,0,Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<QueryMsg>>() {
                    @Override
                    public void call(List<QueryMsg> queryMsgs) {
                        getMvpView().initComment(queryMsgs);
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void deleteComment(int inquiryId,int uid){
        // Takes the query id and a uid, not a comment id. Success is reported through
        // deleteCommentSuccess, separate from success().
        Subscription subscription = AppService.getHttpApi().deleteComment(inquiryId,uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().deleteCommentSuccess();
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void readComment(int id){
        // Success is ignored and an error is only logged, so a failed read mark never reaches the
        // view.
        Subscription subscription = AppService.getHttpApi().readComment(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("#####",throwable.toString());
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    public void buy(final int id, int sellerId){
        // Sends the query id, the current user id from GenApplication.sUid and the seller id, in
        // that order. id is declared final but the callback does not use it.
        Subscription subscription = AppService.getHttpApi().placeOrder(id, GenApplication.sUid,sellerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().buySuccess();
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

}
