/*
 * Runs a paged search for CompanyInfo results keyed by six location strings, and fetches the
 * SearchCondition options for those same strings. getCondition passes its reply to initConditions.
 * getRec takes a condition string and a page number and passes the results to initInfo. Both
 * requests run on the io scheduler, answer on the Android main thread, send errors to
 * ThrowableAction and join mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.QueryNumMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QueryNumPresenter extends BasePresenter<QueryNumMvpView> {
    /**
     * This search uses 20 per page, not 15, from mPage * 20. The six location strings are passed
     * in the same order as in getCondition.
     */
    public void getRec(String sP,String sC,String sA,String eP,String eC,
                       String eA,String condition,final int mPage){
        rx.Subscription subscription = AppService.getHttpApi()
                .searchRec(sP, sC, sA, eP, eC, eA, condition, mPage * 20, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<CompanyInfo>>() {
                    @Override
                    public void call(List<CompanyInfo> companyInfos) {
                        getMvpView().initInfo(companyInfos, mPage);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);
    }

    public void getCondition(String sP,String sC,String sA,String eP,String eC,
                            String eA){
        rx.Subscription subscription = AppService.getHttpApi()
                .getSearchCondition(sP, sC, sA, eP, eC, eA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<SearchCondition>() {
                    @Override
                    public void call(SearchCondition searchCondition) {
                        // The whole SearchCondition reply goes to the view, and nothing here keeps
                        // it for a later getRec call.
                        getMvpView().initConditions(searchCondition);
                    }
                }, new ThrowableAction(getMvpView()));
        mCompositeSubscription.add(subscription);

    }
}
