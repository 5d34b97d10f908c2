/*
 * Logs a user in, then sets up the session that later requests depend on. On success it caches the
 * User, installs an auth header on the shared HTTP client and saves it to preferences, and tells
 * the view. It then adds this account to a JSON map of saved accounts keyed by phone. If a push
 * device token is already known, it registers that token for the user. On failure a message from
 * the server is shown if one can be parsed; otherwise a generic toast appears.
 */
package cn.garberio.lafengbao.ui.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpErrorHelper;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AccountInfo;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.LoginMvpView;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginMvpView> {


    public void login(final String phone,final String pwd){

        // The device model from Build.MODEL is sent along with the credentials and the constant 0.
        Subscription loginSubscription = AppService.getHttpApi().login(phone,pwd,0, android.os.Build.MODEL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {

                        // 保存用户信息
                        ModelHelper.cacheUser(user);
                        // The header is installed before loginSuccess, so any request the view
                        // starts in response already carries it.
                        updateToken(user);

                        getMvpView().loginSuccess();
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.setAvatar(user.getAvatar());
                        accountInfo.setName(user.getNickname());
                        accountInfo.setPassword(pwd);
                        accountInfo.setAccount(phone);
                        // Saved accounts live under the "accountInfo" key as one JSON object whose
                        // keys are phone numbers and whose values are AccountInfo JSON strings.
                        // When the key is empty, a new map is started.
                        Map map = new HashMap();
                        String str = AppService.getPreferencesHelper().getStringConfig("accountInfo");
                        if (!TextUtils.isEmpty(str))
                            map = JSON.parseObject(str, Map.class);
                        // Logging in again with the same phone replaces that entry, so the map
                        // holds at most one record per phone, with the latest avatar, name and
                        // password.
                        map.put(phone, JSON.toJSONString(accountInfo));
                        AppService.getPreferencesHelper().saveConfig("accountInfo", JSON.toJSONString(map));

                        // Push binding is skipped while no device token has arrived yet.
                        if (!TextUtils.isEmpty(GenApplication.sDeviceToken)){
                            bindPush(user.getId());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("####",throwable.toString());
                        try {
                            // An empty parsed message shows nothing at all. Only an exception
                            // thrown while parsing falls back to the generic toast.
                            String alert = HttpErrorHelper.parseMessage(throwable).getMsg();
                            if (!TextUtils.isEmpty(alert)){
                                getMvpView().error(alert);
                            }
                        } catch (Exception e) {
                            CommonUtil.showToastTip("服务异常");
                        }
                    }
                });

        mCompositeSubscription.add(loginSubscription);
    }

    private void updateToken(User user){
        // The credential is "<id>:<token>"; for example, id 7 and token abc give "7:abc". It is
        // then Base64-encoded and prefixed with "lafengbao " to form the header value.
        String token = user.getId()+":"+user.getToken();
        String auth = "lafengbao "+ Base64.encodeToString(token.getBytes(),Base64.DEFAULT);
        HttpFactory.sHttpClient.setToken(auth);
        // The preference key is "lafengbao " with a trailing space; any code reading it back must
        // use that exact key.
        AppService.getPreferencesHelper().saveConfig("lafengbao ",auth);
    }

    public void bindPush(int uid){
        // Sends the device token, device model, app version code and name, the constant 0 and the
        // user id. Success is only logged, and errors go to ThrowableAction.
        Subscription subscription = AppService.getHttpApi().bindPush(GenApplication.sDeviceToken,
                Build.MODEL, CommonUtil.fetchVersionCode(),
                CommonUtil.fetchVersionName(),0,uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Log.d("####","bind success");
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
