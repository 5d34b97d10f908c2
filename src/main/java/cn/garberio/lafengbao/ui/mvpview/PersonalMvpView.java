package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * logOut takes no argument; initCount takes a primitive int, never null.
 */
public interface PersonalMvpView extends MvpView {
    void logOut();

    void initCount(int data);
}
