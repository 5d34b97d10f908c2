/*
 * Declares the same two callbacks as LoginMvpView: error with a message string, and a no-argument
 * loginSuccess.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface QuickLoginMvpView extends MvpView {
    void error(String msg);

    void loginSuccess();
}
