package cn.garberio.lafengbao.ui.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the subscriptions of the calls started for it.
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private V mMvpView;
    protected CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        mMvpView = mvpView;
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    /**
     * Cancels nothing: a call started as its screen finishes (bindPush right after loginSuccess)
     * must still reach the backend. Each call ends by itself after its one answer, and the view
     * stays set so that answer still has somewhere to go.
     */
    @Override
    public void detachView() {
    }

    public V getMvpView() {
        return mMvpView;
    }
}
