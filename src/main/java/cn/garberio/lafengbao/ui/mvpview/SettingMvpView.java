/*
 * View contract declaring only a no-argument logOut callback beyond MvpView.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface SettingMvpView extends MvpView {
    void logOut();
}
