package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * status is a primitive int and desc_flag a boolean; only auth can be null.
 */
public interface UpgradeS1MvpView extends MvpView {
    void initStatus(int status, String auth, boolean desc_flag);
}
