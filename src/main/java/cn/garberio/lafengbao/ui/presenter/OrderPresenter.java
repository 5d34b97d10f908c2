/*
 * Binds an OrderMvpView to BasePresenter and adds no requests or state of its own.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.OrderMvpView;

public class OrderPresenter extends BasePresenter<OrderMvpView> {
}
