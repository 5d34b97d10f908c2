package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Only logOut is declared; unlike PersonalMvpView, there is no initCount.
 */
public interface SettingMvpView extends MvpView {
    void logOut();
}
