/*
 * Presenter for the HappyMvpView screen, with no behaviour beyond BasePresenter.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.HappyMvpView;

public class HappyPresenter extends BasePresenter<HappyMvpView> {
}
