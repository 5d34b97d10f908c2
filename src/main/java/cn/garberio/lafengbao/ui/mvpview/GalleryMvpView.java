package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Declares nothing itself, so a presenter sees only the MvpView methods.
 */
public interface GalleryMvpView extends MvpView {
}
