package cn.garberio.lafengbao.ui.mvpview;

import cn.garberio.lafengbao.ui.base.MvpView;

/**
 * Adds no callbacks, so only what MvpView declares reaches this view.
 */
public interface HappyMvpView extends MvpView {
}
