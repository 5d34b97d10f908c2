package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Failure text arrives through error; loginSuccess takes no argument.
 */
public interface LoginMvpView extends MvpView {
    void error(String msg);

    void loginSuccess();
}
