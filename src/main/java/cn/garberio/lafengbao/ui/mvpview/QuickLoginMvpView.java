package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Same callbacks as LoginMvpView, but declared separately rather than inherited.
 */
public interface QuickLoginMvpView extends MvpView {
    void error(String msg);

    void loginSuccess();
}
