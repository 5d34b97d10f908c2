package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Declares no callbacks, so a presenter can call only MvpView methods.
 */
public interface OrderMvpView extends MvpView {
}
