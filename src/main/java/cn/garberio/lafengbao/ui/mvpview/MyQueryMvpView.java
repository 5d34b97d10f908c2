/*
 * View contract that receives MyQuery lists along with a page value, plus a no-argument success
 * callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface MyQueryMvpView extends MvpView {
    void initList(List<MyQuery> myQueryList, int page);
    void success();
}
