/*
 * Creates or edits an inquiry from a MyQuery and fetches upload settings for its image.
 * fetchAliOss hands AliOss settings to the view's uploadImg. sendQuery posts a new inquiry through
 * queryPan, and updateQuery rewrites an existing one through updatePan, each copying the MyQuery
 * fields one by one and adding sUid. All three run on the io scheduler, deliver on the Android
 * main thread, send failures to ThrowableAction and add their subscription to
 * mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.QueryS2MvpView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QueryS2Presenter extends BasePresenter<QueryS2MvpView> {
    /**
     * Fetches the upload settings for uploadImg. Failures go to ThrowableAction.
     */
    public void fetchAliOss(){
        rx.Subscription subscription = AppService.getHttpApi().fetchOss()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<AliOss>() {
                    @Override
                    public void call(AliOss aliOss) {
                        getMvpView().uploadImg(aliOss);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    /**
     * trade must not be null, since its getters run on the calling thread while the arguments are
     * built.
     */
    public void sendQuery(MyQuery trade){
        // The arguments are positional and must stay in the order queryPan declares. sUid sits
        // between getGoodTime and getGoodPassTime, not at the end. Swapping two fields of the same
        // type would still compile but would send each value as the other.
        rx.Subscription subscription = AppService.getHttpApi().queryPan(
                trade.getGoodUse(),
                trade.getGoodNum(),
                trade.getGoodUnit(),
                trade.getToProvince(),
                trade.getToCity(),
                trade.getToArea(),
                trade.getDetailAddress(),
                trade.getCategoryId(),
                trade.getCategoryName(),
                trade.getGoodProvince(),
                trade.getGoodCity(),
                trade.getGoodArea(),
                trade.getGoodAddress(),
                trade.getToAddress(),
                trade.getArriveType(),
                trade.getFreight(),
                trade.getPayType(),
                trade.getTotalNum(),
                trade.getGoodCover(),
                trade.getTitle(),
                trade.getGoodTime(),
                GenApplication.sUid,
                trade.getGoodPassTime(),
                trade.getShowPhone(),
                trade.getPhone())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // success() carries no data and is also what updateQuery calls, so the
                        // view cannot tell a create from an update by the callback alone.
                        getMvpView().success();

                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    public void updateQuery(MyQuery mQuery){
        // These are the same 25 values in the same order as in sendQuery, with the inquiry id put
        // in front, so updatePan takes 26 arguments. Keeping the two lists aligned keeps create
        // and update sending the same fields.
        rx.Subscription subscription = AppService.getHttpApi().updatePan(
                mQuery.getId(),
                mQuery.getGoodUse(),
                mQuery.getGoodNum(),
                mQuery.getGoodUnit(),
                mQuery.getToProvince(),
                mQuery.getToCity(),
                mQuery.getToArea(),
                mQuery.getDetailAddress(),
                mQuery.getCategoryId(),
                mQuery.getCategoryName(),
                mQuery.getGoodProvince(),
                mQuery.getGoodCity(),
                mQuery.getGoodArea(),
                mQuery.getGoodAddress(),
                mQuery.getToAddress(),
                mQuery.getArriveType(),
                mQuery.getFreight(),
                mQuery.getPayType(),
                mQuery.getTotalNum(),
                mQuery.getGoodCover(),
                mQuery.getTitle(),
                mQuery.getGoodTime(),
                GenApplication.sUid,
                mQuery.getGoodPassTime(),
                mQuery.getShowPhone(),
                mQuery.getPhone()
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        getMvpView().success();
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }
}
