/*
 * View contract with a showError message callback and two no-argument callbacks, sendCodeSuccess
 * and success.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface RegisterMvpView extends MvpView {
    void showError(String msg);

    void sendCodeSuccess();

    void success();
}
