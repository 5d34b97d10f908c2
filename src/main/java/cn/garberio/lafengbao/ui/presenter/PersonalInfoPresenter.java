/*
 * Fetches a user's profile by id on the io scheduler and hands the resulting UserInfo to the
 * view's initInfo on the main thread. Errors go to a ThrowableAction built with the view, and
 * attachView must have run so the subscription set exists.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.PersonalInfoMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoMvpView> {

    /**
     * The id comes from the caller rather than from GenApplication.sUid, so this can load any
     * user's profile.
     */
    public void getPersonalInfo(int id){
        Subscription subscription = AppService.getHttpApi().fetchPersonalInfo(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        getMvpView().initInfo(userInfo);
                    }
                },new ThrowableAction(getMvpView()));

        // mCompositeSubscription exists only after attachView.
        mCompositeSubscription.add(subscription);
    }
}
