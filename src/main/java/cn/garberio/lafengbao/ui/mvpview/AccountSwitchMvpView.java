package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Adds no methods, so a presenter can call only what MvpView declares.
 */
public interface AccountSwitchMvpView extends MvpView {
}
