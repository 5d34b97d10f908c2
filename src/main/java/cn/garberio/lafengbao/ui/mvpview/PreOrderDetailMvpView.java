/*
 * View contract with one callback that receives an OrderDetail object.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.OrderDetail;
import cn.garberio.lafengbao.ui.base.MvpView;

public interface PreOrderDetailMvpView extends MvpView {
    void initDetail(OrderDetail orderDetail);
}
