package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * status is a primitive int and enable a boolean; only reason can be null.
 */
public interface UpgradeS1MvpView extends MvpView {
    void initStatus(int status, String reason, boolean enable);
}
