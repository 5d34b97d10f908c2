/*
 * Marker view contract that adds no methods to those inherited from MvpView.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface OrderMvpView extends MvpView {
}
