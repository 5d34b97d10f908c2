/*
 * View contract with a single no-argument resetSucceed callback.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface ResetPwdMvpView extends MvpView {
    void resetSucceed();
}
