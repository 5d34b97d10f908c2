package cn.garberio.lafengbao.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.event.MsgEvent;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.fragment.HomeFragment;
import cn.garberio.lafengbao.ui.fragment.OrderFragment;
import cn.garberio.lafengbao.ui.fragment.PersonalFragment;
import cn.garberio.lafengbao.ui.mvpview.MainMvpView;
import cn.garberio.lafengbao.ui.presenter.MainPresenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen with three tabs whose fragments share fl_container and are tagged with their tab
 * index ("0", "1", "2"). It also takes a single location fix to fill the home address.
 */
public class MainActivity extends BaseActivity<MainMvpView, MainPresenter> implements MainMvpView,AMapLocationListener {

    @BindView(R.id.ll_affair)
    LinearLayout llAffair;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_personal)
    RelativeLayout llPersonal;
    @BindView(R.id.img_affair)
    ImageView imgAffair;
    @BindView(R.id.txt_affair)
    TextView txtAffair;
    @BindView(R.id.txt_order)
    TextView txtOrder;
    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.txt_personal)
    TextView txtPersonal;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.txt_unread)
    TextView txtUnread;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private HomeFragment homeFragment;
    private OrderFragment orderFragment;

    private int mCurrentTab = 0;
    private int mLastTab = 0;



    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        homeFragment = new HomeFragment();
        orderFragment = new OrderFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The tags must equal String.valueOf(tab index), because tabSwitch finds fragments by that
        // tag. The personal tab (2) is only added the first time it is opened.
        ft.add(R.id.fl_container, homeFragment, "0").
                add(R.id.fl_container, orderFragment, "1").
                hide(orderFragment).show(homeFragment).commit();
        llAffair.setOnClickListener(this);
        llOrder.setOnClickListener(this);
        llPersonal.setOnClickListener(this);


        // Storage permission is requested at runtime only on API 23 and above; older versions
        // grant it at install.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x29a);
            }
        }

        // The unread count needs a logged-in user; sUid 0 means logged out.
        if (GenApplication.sUid > 0) {
            mPresenter.getUnReadNum();
        }
        // The fix is taken once: setOnceLocationLatest is set, and onLocationChanged stops and
        // destroys this client after its first callback.
        mlocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setNeedAddress(true);
        //设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 清除消息数
     */
    public void clearTag() {
        initCount(0);
    }

    @Override
    protected MainMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MainPresenter obtainPresenter() {
        mPresenter = new MainPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_affair:
                mCurrentTab = 0;
                break;
            case R.id.ll_order:
                mCurrentTab = 1;
                break;
            case R.id.ll_personal:
                // The personal tab requires login. Returning here skips tabSwitch and leaves
                // mLastTab unchanged, so the visible tab stays as it was.
                if (GenApplication.sUid == 0) {
                    CommonUtil.startActivity(this, v, LoginActivity.class, null);
                    return;
                } else {
                    mCurrentTab = 2;
                }
                break;
            default:
                break;
        }
        // mLastTab is updated only after the switch, so tabSwitch can hide the fragment that was
        // showing.
        tabSwitch(mCurrentTab, mLastTab);
        mLastTab = mCurrentTab;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GenApplication.sUid > 0) {
            mPresenter.getUnReadNum();
            mPresenter.getUpgradeInfo();
        }
    }

    /**
     * Hides the previous tab's fragment, adds the current one if it is not attached yet, then
     * shows it. Fragments found by tag are reused, so each tab keeps its state. Calling it with
     * the same tab does nothing.
     */
    private void tabSwitch(int currentTab, int lastTab) {
        if (currentTab != lastTab) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment lastFragment, currentFragment;
            currentFragment = fm.findFragmentByTag(String.valueOf(currentTab));
            lastFragment = fm.findFragmentByTag(String.valueOf(lastTab));
            if (lastFragment != null) {
                ft.hide(lastFragment);
            }
            switch (currentTab) {
                case 0:
                    if (currentFragment == null) {
                        currentFragment = new HomeFragment();
                    }
                    if (!currentFragment.isAdded()){
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                case 1:
                    if (currentFragment == null) {
                        currentFragment = new OrderFragment();
                    }
                    if (!currentFragment.isAdded()){
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                case 2:
                    if (currentFragment == null) {
                        currentFragment = new PersonalFragment();
                    }
                    if (!currentFragment.isAdded()){
                        ft.add(R.id.fl_container, currentFragment, String.valueOf(currentTab));
                    }
                    break;
                default:
                    break;
            }
            // For an index outside 0..2, no fragment may be found. Then nothing is committed, and
            // the hide queued above is dropped as well.
            if (currentFragment != null) {
                ft.show(currentFragment).commit();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity the default way; it goes through CommonUtil.exit().
        CommonUtil.exit();
    }

    @Override
    public void initCount(int unreadCount) {
        // Zero or a negative count hides the badge.
        if (unreadCount > 0) {
            txtUnread.setVisibility(View.VISIBLE);
            txtUnread.setText(String.valueOf(unreadCount));
        } else
            txtUnread.setVisibility(View.GONE);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                if (!TextUtils.isEmpty(amapLocation.getCity())
                        && TextUtils.isEmpty(amapLocation.getProvince())){
                    amapLocation.setProvince(amapLocation.getCity());
                }
                // The address is sent only when both city and district are present.
                if (!TextUtils.isEmpty(amapLocation.getCity())
                        && !TextUtils.isEmpty(amapLocation.getDistrict())) {
                    homeFragment.setAddress(amapLocation.getProvince() + " " + amapLocation.getCity() + " "
                            + amapLocation.getDistrict());
                }

            } else {
                //定位失败:
                Log.e("####", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
               showTipMessage("定位失败");
            }
        } else {
           showTipMessage("定位失败");
        }
        // Runs after success, error and null alike, so a failed fix is not retried while this
        // activity lives.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        AppService.getBus().unregister(this);
        // A screen closed before its fix came releases the location client here.
        if (mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }


    @Subscribe
    public void onReceiveMsg(MsgEvent event) {
        // New-message events refresh the badge and home data only for a logged-in user.
        if (GenApplication.sUid > 0) {
            mPresenter.getUnReadNum();
            homeFragment.getNewRec();
        }
    }

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
}
