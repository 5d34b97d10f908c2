/*
 * Home screen with four tappable text views. Three of them open a feature screen when
 * GenApplication.sUid is positive, and the login screen otherwise. The fourth opens an
 * AddressPickTask whose callback writes the picked province, city and county into the location
 * text. The unread count is requested from the presenter on each resume and after the picker is
 * opened. initUnRead turns the count into a red or blue background on the recommendation view.
 * setAddress lets other code overwrite the location text, but empty strings are ignored.
 */
package cn.garberio.lafengbao.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.ui.activity.QueryS1Activity;
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.ui.activity.QueryListActivity;
import cn.garberio.lafengbao.ui.activity.RecActivity;
import cn.garberio.lafengbao.ui.base.BaseFragment;
import cn.garberio.lafengbao.ui.mvpview.HomeMvpView;
import cn.garberio.lafengbao.ui.presenter.HomePresenter;
import cn.garberio.lafengbao.ui.widget.AddressPickTask;
import cn.garberio.lafengbao.util.common.CommonUtil;

public class HomeFragment extends BaseFragment<HomeMvpView, HomePresenter>
        implements HomeMvpView {

    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_rec)
    TextView txtRec;

    @Override
    protected int getContentViewId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initViews() {
        txtPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive uid counts as signed in. PersonalFragment.logOut resets it to 0, so
                // after logging out this branch sends the user to LoginActivity instead.
                if (GenApplication.sUid > 0) {
                    CommonUtil.startActivity(getActivity(), txtPublish, QueryS1Activity.class, null);
                } else {
                    CommonUtil.startActivity(getActivity(), txtPublish, LoginActivity.class, null);
                }
            }
        });
        txtMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GenApplication.sUid > 0) {
                    CommonUtil.startActivity(getActivity(), txtMessage, QueryListActivity.class, null);
                } else {
                    CommonUtil.startActivity(getActivity(), txtMessage, LoginActivity.class, null);
                }
            }
        });
        txtRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GenApplication.sUid > 0) {
                    CommonUtil.startActivity(getActivity(), txtRec, RecActivity.class, null);
                } else {
                    CommonUtil.startActivity(getActivity(), txtRec, LoginActivity.class, null);
                }
            }
        });
        txtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is rebuilt on every tap, so each tap gets a fresh task and callback.
                initCityPicker();
            }
        });
    }

    @Override
    public void goToLogin() {
    }

    @Override
    protected HomeMvpView obtainMvpView() {
        return this;
    }

    private void initCityPicker() {
        AddressPickTask task = new AddressPickTask(getActivity());
        // Both flags are false, so the picker shows all three levels: province, city and county.
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMessage("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The text is only changed when a county came back. province and city are then
                // dereferenced without their own null check.
                if (county != null) {
                    txtLocation.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                }
            }
        });
        // Three area names are passed as the task's arguments.
        task.execute("浙江", "杭州", "余杭");
        // This runs right after the task is started, not after an address is picked, so opening
        // the picker also asks for the unread count.
        getNewRec();
    }

    public void getNewRec() {
        // mPresenter is set in obtainPresenter, which has to have run before this is called.
        mPresenter.getUnRead();
    }

    @Override
    protected HomePresenter obtainPresenter() {
        mPresenter = new HomePresenter();
        return mPresenter;
    }

    /**
     * A null or empty address leaves the current location text in place.
     */
    public void setAddress(String address) {
        if(!TextUtils.isEmpty(address)){
            txtLocation.setText(address);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is refreshed every time the fragment comes back to the foreground, not
        // only on first display.
        getNewRec();
    }

    @Override
    public void initUnRead(int unreadCount) {
        // The count sets the background of txtRec: for example, 3 gives the red circle and 0 or a
        // negative value gives the blue one.
        if (unreadCount > 0) {
            txtRec.setBackgroundResource(R.drawable.shp_red_circle);
        } else {
            txtRec.setBackgroundResource(R.drawable.shp_blue_circle);
        }
    }
}
