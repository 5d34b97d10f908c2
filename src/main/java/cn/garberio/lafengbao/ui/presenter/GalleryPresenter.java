/*
 * Presenter for the gallery view, with no behaviour beyond BasePresenter.
 */
package cn.garberio.lafengbao.ui.presenter;

import cn.garberio.lafengbao.ui.base.BasePresenter;
import cn.garberio.lafengbao.ui.mvpview.GalleryMvpView;

public class GalleryPresenter extends BasePresenter<GalleryMvpView> {
}
