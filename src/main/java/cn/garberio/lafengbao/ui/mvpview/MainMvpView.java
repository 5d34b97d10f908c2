package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * initCount takes a primitive int, so the count is never null.
 */
public interface MainMvpView extends MvpView {
    void initCount(int count);
}
