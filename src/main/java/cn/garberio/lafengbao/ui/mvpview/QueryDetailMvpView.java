package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Receives a single MyQuery, the type other views get as List<MyQuery>.
 */
public interface QueryDetailMvpView extends MvpView {
    void initDetail(MyQuery myQuery);
}
