/*
 * View contract that receives one MyQuery object, plus a no-argument success callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface QueryS1MvpView extends MvpView {
    void initDetail(MyQuery myQuery);
    void success();
}
