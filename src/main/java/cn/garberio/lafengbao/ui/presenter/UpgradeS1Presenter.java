/*
 * Loads the account's upgrade state in two steps. getUpgradeInfo fetches the user info for
 * GenApplication.sUid and stores its role in preferences and in GenApplication.sRole. It then
 * calls getUpgradeStatus, which passes the status and reason to the view. getUpgradeStatus can
 * also be called on its own. Requests run on the IO scheduler with callbacks on the main thread,
 * and each subscription goes into mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpErrorHelper;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.UpgradeStatus;
import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS1MvpView;
import cn.garberio.lafengbao.util.common.CommonUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpgradeS1Presenter extends BasePresenter<UpgradeS1MvpView> {
    public void getUpgradeInfo() {
        Subscription subscription =
                AppService.getHttpApi().fetchUpgradeInfo(GenApplication.sUid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<UserInfo>() {
                            @Override
                            public void call(UserInfo userInfo) {
                                // The role is written before the status request starts, so code
                                // reading sRole after this point sees the new value. If the info
                                // request fails, the status is never fetched and the stored role
                                // stays as it was.
                                AppService.getPreferencesHelper().saveConfig("role",userInfo.getRole());
                                GenApplication.sRole = userInfo.getRole();
                                getUpgradeStatus();
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void getUpgradeStatus() {
        Subscription subscription =
                AppService.getHttpApi().getUpgradeStatus(GenApplication.sUid)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<UpgradeStatus>() {
                            @Override
                            public void call(UpgradeStatus upgradeStatus) {
                                // The final flag is false on this path and true only in the 8006
                                // case below, which lets the view tell a normal status from that
                                // one.
                                getMvpView().initStatus(upgradeStatus.getStatus(),
                                        upgradeStatus.getReason(), false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Code 8006 is treated as a state, not an error: the view gets
                                // status 0, an empty reason and the flag true. Any other code goes
                                // to ThrowableAction, and a parse failure shows a generic toast.
                                try {
                                    if(HttpErrorHelper.parseMessage(throwable).getCode()==8006){
                                        getMvpView().initStatus(0, "",
                                                true);
                                    } else {
                                        // Builds a fresh ThrowableAction and hands it the error,
                                        // giving the same handling the other methods get by
                                        // passing one to subscribe. If that handling throws, the
                                        // catch below shows the toast.
                                        new ThrowableAction(getMvpView()).call(throwable);
                                    }
                                } catch (Exception ex) {
                                    CommonUtil.showToastTip("服务异常");
                                }
                            }
                        });

        mCompositeSubscription.add(subscription);
    }
}
