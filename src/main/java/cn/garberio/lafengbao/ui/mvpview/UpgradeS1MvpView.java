/*
 * View contract with one callback that receives an int status, a reason string and a boolean flag.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface UpgradeS1MvpView extends MvpView {
    void initStatus(int status, String reason, boolean enable);
}
