/*
 * Loads data for the recommendation detail screen: the filter cities for an id, pages of
 * recommended companies, and a read mark for the recommendation. The three calls are independent
 * of each other. Each subscribes on the IO scheduler, delivers on the main thread and is added to
 * mCompositeSubscription. Only readRec reports nothing back to the view.
 */
package cn.garberio.lafengbao.ui.presenter;

import android.util.Log;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.RecDetailMvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter for the recommendation detail screen.
 */
public class RecDetailPresenter extends BasePresenter<RecDetailMvpView>{
    /**
     * Passes the whole SearchCondition returned for this id straight to initCity; nothing is
     * filtered here.
     */
    public void getCity(int id){
        Subscription subscription =
                AppService.getHttpApi().getFilterCities(id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<SearchCondition>() {
                            @Override
                            public void call(SearchCondition searchCondition) {
                                getMvpView().initCity(searchCondition);
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    /**
     * Pages of 20 from offset mPage * 20; here the size comes before the offset.
     */
    public void getRecCompany(int id,String area,final int mPage){
        // Page 0 asks for offset 0 and page 2 for offset 40, with 20 rows each. mPage itself is
        // handed back with the list, so the view knows which page arrived.
        Subscription subscription =
                AppService.getHttpApi().getRecCompanys(id, area, 20, mPage * 20)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<CompanyInfo>>() {
                            @Override
                            public void call(List<CompanyInfo> companyInfos) {
                                getMvpView().initCompany(companyInfos, mPage);
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }

    /**
     * Reports the read to the server without telling the view. Success does nothing and a failure
     * is only logged, so a failed mark is never shown to the user.
     */
    public void readRec(int id){
        Subscription subscription =
                AppService.getHttpApi().readRec(id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("####",throwable.toString());
                            }
                        });

        mCompositeSubscription.add(subscription);
    }
}
