/*
 * View contract that receives PreOrder lists along with a page value, plus a no-argument
 * deleteSuccess callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.model.pojo.PreOrder;
import cn.garberio.lafengbao.ui.base.MvpView;

import java.util.List;

public interface PreOrderMvpView extends MvpView {
    void initOrder(List<PreOrder> preOrderList, int page);

    void deleteSuccess();
}
