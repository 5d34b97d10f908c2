package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.OrderMvpView;

/**
 * This class adds no requests of its own. It only ties BasePresenter to OrderMvpView.
 */
public class OrderPresenter extends BasePresenter<OrderMvpView> {
}
