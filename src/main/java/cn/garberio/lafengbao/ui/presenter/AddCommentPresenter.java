/*
 * Makes two backend calls for the reply screen, both built the same way. The HttpApi observable is
 * subscribed on the io scheduler and its result is delivered to the view on the main thread.
 * Errors go to a ThrowableAction built with the view. The Subscription is added to
 * mCompositeSubscription, which attachView creates, so attachView must run before either method.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.AddCommentMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddCommentPresenter extends BasePresenter<AddCommentMvpView> {

    /**
     * Loads the suggested reply phrases.
     */
    public void getComments() {
        // subscribeOn moves the source's work to io wherever it sits in the chain, while observeOn
        // affects only the callbacks after it, so both Action1 callbacks run on the main thread.
        Subscription subscription = AppService.getHttpApi().getCommentWords()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        // The phrase list goes to the view unchanged.
                        getMvpView().initList(strings);
                    }
                }, new ThrowableAction(getMvpView()));

        // Needs the set created in attachView.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Stores content as the current user's reply to the inquiry inquiryId.
     */
    public void addComment(String content, int inquiryId) {
        // The reply is sent under the current user's id from GenApplication.sUid.
        Subscription subscription = AppService.getHttpApi().addComment(GenApplication.sUid, inquiryId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The call returns no body, so success takes no arguments.
                        getMvpView().success();
                    }
                }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
