package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * The unread count is a primitive int, so it can never be null.
 */
public interface HomeMvpView extends MvpView {
    void initUnRead(int unread);
}
