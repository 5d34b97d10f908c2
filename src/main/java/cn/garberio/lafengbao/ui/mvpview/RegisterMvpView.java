package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Errors come through showError, not error as in the login views.
 */
public interface RegisterMvpView extends MvpView {
    void showError(String msg);

    void sendCodeSuccess();

    void success();
}
