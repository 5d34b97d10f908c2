/*
 * View contract with one callback that receives a single MyQuery object.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface QueryDetailMvpView extends MvpView {
    void initDetail(MyQuery myQuery);
}
