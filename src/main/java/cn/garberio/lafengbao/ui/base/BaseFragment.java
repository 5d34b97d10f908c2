/*
 * Base class for MVP fragments. onCreateView inflates getContentViewId, binds ButterKnife fields,
 * has the subclass assign mPresenter, attaches the view from obtainMvpView and only then calls
 * initViews, so initViews can use both the bound views and an attached presenter. onDestroyView
 * reverses this by unbinding and detaching.
 */
package cn.garberio.lafengbao.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.GenUIUtil;

/**
 * Base tab. Like BaseActivity it inflates the layout, binds views and attaches the presenter
 * before initViews.
 */
public abstract class BaseFragment<V extends MvpView, P extends Presenter> extends Fragment
        implements MvpView {

    /**
     * May stay null; attach and detach are then both skipped.
     */
    protected P mPresenter;
    /**
     * Kept from onCreateView so onDestroyView can release the same binding.
     */
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    /**
     * The return value is ignored. Implementations must assign mPresenter themselves.
     */
    protected abstract P obtainPresenter();

    /**
     * Its result is what the presenter holds as its view.
     */
    protected abstract V obtainMvpView();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        // Binding comes before initViews so the views bound by ButterKnife are set when initViews
        // runs.
        unbinder = ButterKnife.bind(this, view);
        obtainPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(obtainMvpView());
        }
        initViews();
        return view;
    }

    @Override
    public void showTipMessage(String tip) {
        CommonUtil.showToastTip(tip);
    }

    @Override
    public void autoProgress(boolean show, String msg) {
        if (show) {
            // getActivity is the dialog's context, so this needs the fragment to be attached to an
            // activity.
            GenUIUtil.showProgressDialog(getActivity(), msg);
        } else {
            GenUIUtil.dismissProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView creates a new binding, so each onDestroyView unbinds exactly one;
        // calling unbind twice on the same binding throws.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
