/*
 * Supports an upgrade step that needs an image upload and a category choice. fetchAliOss gets the
 * AliOss upload settings and passes them to the view's uploadImg. getCategory loads the category
 * list into initCates. The two calls do not depend on each other. Both run on the IO scheduler,
 * call back on the main thread and add their subscription to mCompositeSubscription.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.ThrowableAction;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Category;
import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS2MvpView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UpgradeS2Presenter extends BasePresenter<UpgradeS2MvpView>{
    public void fetchAliOss(){
        // The AliOss settings are requested afresh on every call and passed straight to uploadImg.
        // Nothing is cached here, so each upload costs one extra request.
        Subscription subscription =
                AppService.getHttpApi().fetchOss()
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
     * The category list goes to initCates unchanged; failures reach ThrowableAction and the view
     * receives no list.
     */
    public void getCategory(){
        Subscription subscription =
                AppService.getHttpApi().getQCategory()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<List<Category>>() {
                            @Override
                            public void call(List<Category> categories) {
                                getMvpView().initCates(categories);
                            }
                        }, new ThrowableAction(getMvpView()));

        mCompositeSubscription.add(subscription);
    }
}
