package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Single argument-free callback; no error callback is declared here.
 */
public interface ResetPwdMvpView extends MvpView {
    void resetSucceed();
}
