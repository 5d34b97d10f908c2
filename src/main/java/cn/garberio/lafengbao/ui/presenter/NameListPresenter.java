/*
 * Backs a list of names kept for the current user: it loads them by page, adds a name for sUid and
 * deletes one by id. Every method follows the same path: the HttpApi call runs on the io
 * scheduler, its result goes to one view callback on the Android main thread, and the subscription
 * joins mCompositeSubscription. Failures of all three go to a ThrowableAction wrapping the view,
 * and no progress indicator is shown here.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.NameIndex;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.NameListMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NameListPresenter extends BasePresenter<NameListMvpView> {
    /**
     * Fetches the user's names in pages of 15; here the size comes before the offset.
     */
    public void getNames(final int mPage){
        // With mPage 1 this asks for 15 rows from offset 15. mPage is final so the callback can
        // pass it on to initNames.
        rx.Subscription subscription = AppService.getHttpApi().getNames(GenApplication.sUid, 15, mPage * 15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<NameIndex>>() {
                    @Override
                    public void call(List<NameIndex> nameIndices) {
                        getMvpView().initNames(nameIndices, mPage);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    public void deleteName(int id){
        rx.Subscription subscription = AppService.getHttpApi().deleteName(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().deleteSuccess();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    public void addName(String name){
        // The name is sent as given. addSuccess carries no data, so to show the new entry the view
        // has to fetch the list again, for example through getNames.
        rx.Subscription subscription = AppService.getHttpApi().addName(GenApplication.sUid, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().addSuccess();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
