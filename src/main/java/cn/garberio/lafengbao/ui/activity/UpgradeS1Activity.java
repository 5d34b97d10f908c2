/*
 * First step of logistics enterprise certification. It shows one entry that leads to
 * UpgradeS2Activity and asks UpgradeS1Presenter for the current certification state. The answer
 * comes back through initStatus, which may show a dialog about a pending or rejected review and
 * turns the entry on or off. The activity stays subscribed to the event bus from initViews until
 * onDestroy, so a CloseEvent posted elsewhere can finish it.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS1MvpView;
import cn.garberio.lafengbao.ui.presenter.UpgradeS1Presenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

import org.greenrobot.eventbus.Subscribe;

public class UpgradeS1Activity extends BaseActivity<UpgradeS1MvpView,UpgradeS1Presenter> implements UpgradeS1MvpView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.enterprise)
    TextView enterprise;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_upgrade_s1;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy. Without this registration, a CloseEvent posted
        // later would never reach closeEv.
        AppService.getBus().register(this);
        txtTitle.setText("物流企业认证");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        enterprise.setOnClickListener(this);
        // The certification state is fetched each time the screen is created, and the reply goes
        // to initStatus.
        mPresenter.getUpgradeInfo();

        // One dialog is reused for every status message. initStatus sets its title and message
        // before showing it, and its single button only dismisses it.
        dialog = new AlertDialog.Builder(this).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
    }

    AlertDialog dialog;

    @Override
    protected UpgradeS1MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected UpgradeS1Presenter obtainPresenter() {
        mPresenter = new UpgradeS1Presenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise:
                // A role of 2 is treated as already being an enterprise, so only a tip is shown
                // and the next step does not open.
                if (GenApplication.sRole == 2)
                    showTipMessage("您已经是物流企业");
                else
                    CommonUtil.startActivity(this,v, UpgradeS2Activity.class,null);
                break;
        }
    }

    /**
     * The event bus calls this when a CloseEvent is posted, and it closes this screen.
     */
    @Subscribe
    public void closeEv(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }

    @Override
    public void initStatus(int status, String reason, boolean enable) {
        // A true enable wins over any status. Otherwise, status 0 shows the pending-review dialog
        // and disables the entry. Status 2 with a non-empty reason shows the rejection with that
        // reason and leaves the entry usable, so the next step can be opened again. Any other
        // combination, such as status 2 with an empty reason, leaves both the entry and the dialog
        // untouched.
        if (enable)
            enterprise.setEnabled(true);
        else {
            if (status == 0) {
                dialog.setTitle("认证正在审核");
                dialog.setMessage("");
                dialog.show();
                enterprise.setEnabled(false);
            } else if (!TextUtils.isEmpty(reason) && status == 2) {
                dialog.setTitle("认证审核不通过");
                dialog.setMessage("原因:"+reason);
                dialog.show();
                enterprise.setEnabled(true);
            }
        }
    }
}
