/*
 * Hub screen with four entries: qualification upgrade, orders taken, a customer-service dialer and
 * company settings. Each entry has its own anonymous listener, so the activity's own onClick is
 * left empty. The settings entry opens its screen only when GenApplication.sRole is 2 and
 * otherwise shows a tip. Screens are opened through CommonUtil.startActivity with the clicked view
 * and an optional bundle.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.HappyMvpView;
import cn.garberio.lafengbao.ui.presenter.HappyPresenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

/**
 * 拉丰宝界面
 */
public class HappyActivity extends BaseActivity<HappyMvpView,HappyPresenter>
    implements HappyMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_qualify)
    RelativeLayout rlQualify;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.img_call)
    ImageView imgCall;
    /**
     * This field is bound by HappyActivity_ViewBinding as rl_setting, one of the six views it
     * looks up.
     */
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_happy;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("拉丰宝");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlQualify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null sends no extras to UpgradeS1Activity.
                CommonUtil.startActivity(HappyActivity.this, v,
                        UpgradeS1Activity.class, null);
            }
        });
        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bundle is made on each click, so only the "status" extra is sent.
                Bundle bundle = new Bundle();
                // false opens the orders taken (接取) rather than those sent (发出).
                bundle.putBoolean("status", false);
                CommonUtil.startActivity(HappyActivity.this,
                        v, PreOrderActivity.class, bundle);
            }
        });
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ACTION_DIAL only fills in the fixed service number, and the user must still
                // press call.
                startActivity(intent);
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only role 2 may open the company settings; any other role just sees a tip.
                if (GenApplication.sRole != 2) {
                    // The check reads the role on each tap, so a role change takes effect without
                    // reopening this screen.
                    showTipMessage("您还不是物流企业");

                }else {
                    CommonUtil.startActivity(HappyActivity.this, v,
                            ModifyS1Activity.class, null);
                }
            }
        });
    }

    @Override
    protected HappyMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected HappyPresenter obtainPresenter() {
        mPresenter = new HappyPresenter();
        return mPresenter;
    }

    /**
     * Left empty because every clickable view here has its own listener.
     */
    @Override
    public void onClick(View v) {

    }
}
