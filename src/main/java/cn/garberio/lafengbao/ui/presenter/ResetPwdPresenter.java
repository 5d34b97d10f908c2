/*
 * Sends a password change for the current user on the io scheduler and reports success to the view
 * on the main thread. The subscription joins the set that attachView creates.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.ResetPwdMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResetPwdPresenter extends BasePresenter<ResetPwdMvpView> {

    /**
     * The backend checks the old password before it stores the new one; a refusal reaches the
     * view through ThrowableAction.
     */
    public void resetPwd(String old, String newPwd) {
        // GenApplication.sUid picks whose password changes; old and newPwd are passed through
        // unchanged.
        Subscription subscription = AppService.getHttpApi().changePwd(GenApplication.sUid, old, newPwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Runs only when the call completes without an error.
                        getMvpView().resetSucceed();
                    }
                }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
