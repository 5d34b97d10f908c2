/*
 * Loads, deletes and adds addresses for the current user through the shared HTTP API. Each method
 * runs its request on the RxJava IO scheduler and delivers the result on the Android main thread,
 * so every view callback runs on the UI thread. Failures go to a ThrowableAction built around the
 * same view. Each Subscription is added to the inherited mCompositeSubscription, so all requests a
 * presenter starts are held in one place. The user id comes from the static GenApplication.sUid,
 * which must be set before any of these calls.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.Address;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.AddressListMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressListPresenter extends BasePresenter<AddressListMvpView> {

    public void getAddressList(final int mPage){
        // Pages are fixed at 15 rows and the offset is mPage*15; for example, mPage 2 gives offset
        // 30, the 31st to 45th rows. mPage is zero-based, and it is handed back with the list so
        // the view gets the page the rows belong to.
        Subscription subscription = AppService.getHttpApi().getAddress(GenApplication.sUid,15,mPage*15,1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        getMvpView().initAddress(addresses, mPage);
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void deleteAddress(int id){
        // Deletes by address id alone, without sUid; on success the view is only told that the
        // delete worked, and it is not sent any refreshed list.
        Subscription subscription = AppService.getHttpApi().deleteAddress(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().deleteSuccess();
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    public void addAddress(String province,String city,String area,String address){
        // The four location strings are passed through unchecked, so empty or null values reach
        // the server as they are.
        Subscription subscription = AppService.getHttpApi().addAddress(GenApplication.sUid,province,city,area,address,1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().addSuccess();
                    }
                },new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
