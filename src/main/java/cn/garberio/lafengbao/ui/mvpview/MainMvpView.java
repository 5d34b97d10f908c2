/*
 * View contract declaring one callback that receives an int count.
 */
package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

public interface MainMvpView extends MvpView {
    void initCount(int count);
}
