/*
 * Shows the app's version name under a toolbar with a back arrow. getContentViewId names the
 * layout, and initViews sets the title, wires the navigation icon to onBackPressed and writes the
 * version text. It uses no MVP view or presenter, so both factory methods return null.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

/**
 * 版本信息
 */
public class VersionActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_version)
    TextView txtVersion;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initViews() {
        // initViews reads the bound fields, so they must be set before it runs.
        txtTitle.setText("版本信息");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The text is the fixed label followed by whatever CommonUtil.fetchVersionName returns.
        txtVersion.setText("当前版本："+CommonUtil.fetchVersionName());
    }

    @Override
    protected MvpView obtainMvpView() {
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    /**
     * Does nothing; the toolbar's back arrow has its own listener.
     */
    @Override
    public void onClick(View v) {

    }
}
