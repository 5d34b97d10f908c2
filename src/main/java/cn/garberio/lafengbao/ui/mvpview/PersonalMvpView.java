/*
 * View contract with a no-argument logOut callback and an initCount callback taking an int.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface PersonalMvpView extends MvpView {
    void logOut();

    void initCount(int data);
}
