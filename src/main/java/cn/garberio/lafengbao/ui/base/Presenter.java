package cn.garberio.lafengbao.ui.base;

/**
 * <p>作用：</>提供view和presenter交互的通道
 *
 */


public interface Presenter<G extends MvpView> {

    /**
     * 需要View添加的时候，生命周期处理
     * @param mvpView
     */
    void attachView(G mvpView);

    /**
     * 不需要View的时候，生命周期处理
     */
    void detachView();


}
