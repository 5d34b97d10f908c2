/*
 * Runs two background requests for the main screen: the unread message count, which goes to the
 * view, and the user's info, whose role is stored for the rest of the app. Both use the IO
 * scheduler for the request and the main thread for results.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.MessageCount;
import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.MainMvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<MainMvpView> {

    public void getUnReadNum() {
        // This calls getUnreadNum, a different endpoint from the getRecUnRead used by
        // HomePresenter, and passes only the count to initCount.
        Subscription subscription = AppService.getHttpApi().getUnreadNum(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MessageCount>() {
                    @Override
                    public void call(MessageCount messageCount) {
                        getMvpView().initCount(messageCount.getUnreadCount());
                    }
                }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void getUpgradeInfo() {
        // The response is a UserInfo even though the method is named for upgrades; only its role
        // is used, and the view is never called on success.
        Subscription subscription = AppService.getHttpApi().fetchUpgradeInfo(GenApplication.sUid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo upgrade) {
                        // The role is written both to the "role" config entry and to the static
                        // GenApplication.sRole, so code that reads either source sees the new
                        // value.
                        AppService.getPreferencesHelper().saveConfig("role", upgrade.getRole());
                        GenApplication.sRole = upgrade.getRole();
                    }
                }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
