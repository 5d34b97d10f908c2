/*
 * Order management screen with a title and three actions. The order row opens PreOrderActivity
 * with a "status" flag of true. The manage row opens MyQueryActivity. Both of these send the user
 * to LoginActivity when GenApplication.sUid is not positive. The call icon opens the phone dialer
 * with a fixed number. The presenter is created in obtainPresenter and kept in the inherited
 * mPresenter field.
 */
package cn.garberio.lafengbao.ui.fragment;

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
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.ui.activity.MyQueryActivity;
import cn.garberio.lafengbao.ui.activity.PreOrderActivity;
import cn.garberio.lafengbao.ui.base.BaseFragment;
import cn.garberio.lafengbao.ui.mvpview.OrderMvpView;
import cn.garberio.lafengbao.ui.presenter.OrderPresenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

public class OrderFragment extends BaseFragment<OrderMvpView, OrderPresenter>
        implements OrderMvpView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_manage)
    RelativeLayout rlManage;
    @BindView(R.id.img_call)
    ImageView imgCall;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_order;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("订单管理");
        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GenApplication.sUid > 0) {
                    Bundle bundle=new Bundle();
                    // The only extra passed to PreOrderActivity is the boolean "status" set to
                    // true.
                    bundle.putBoolean("status",true);
                    CommonUtil.startActivity(getActivity(), v, PreOrderActivity.class, bundle);
                } else {
                    CommonUtil.startActivity(getActivity(), v, LoginActivity.class, null);
                }
            }
        });
        imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and waits for the user to
                // press call, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:05550100100"));
                // NEW_TASK launches the dialer in its own task, separate from this app's back
                // stack.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        rlManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sign-in check as the order row: uid 0 or below routes to LoginActivity.
                if (GenApplication.sUid > 0) {

                    CommonUtil.startActivity(getActivity(), v, MyQueryActivity.class, null);
                } else {
                    CommonUtil.startActivity(getActivity(), v, LoginActivity.class, null);
                }
            }
        });
    }

    @Override
    public void goToLogin() {

    }

    @Override
    protected OrderMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected OrderPresenter obtainPresenter() {
        mPresenter = new OrderPresenter();
        return mPresenter;
    }


}
