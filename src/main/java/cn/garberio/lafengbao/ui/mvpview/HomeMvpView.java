/*
 * View contract with one callback that receives an int unread count.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface HomeMvpView extends MvpView {
    void initUnRead(int unread);
}
