/*
 * View contract fed two separate data sets: a QueryBanner list passed without a page value, and
 * MyQuery lists delivered with one.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryBanner;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface QueryListMvpView extends MvpView {
    void initBanner(List<QueryBanner> queryBannerList);

    void initList(List<MyQuery> myQueryList, int page);
}
