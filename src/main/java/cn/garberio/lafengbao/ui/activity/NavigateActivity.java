/*
 * Looks up a place from the city and address passed in the launching intent, then offers a dialog
 * that hands its coordinates to one of two map apps for guidance. initViews builds the dialog,
 * reads the extras, and records in status which of the two packages are installed. With neither
 * installed, it shows a tip and closes the screen. Otherwise, when both strings are non-empty,
 * doSearch starts an asynchronous POI search, and onPoiSearched stores the first hit in lat and
 * lng and shows the dialog. Each dialog button either refuses because its app is absent, or starts
 * guidance and closes the screen.
 */
package cn.garberio.lafengbao.ui.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.util.MapUtil;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

public class NavigateActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener
{
    private String city = "";
    private String address = "";
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";
    /**
     * Holds 0 when neither map package is installed, 1 for only GAODE_PACKAGE_NAME, 2 for only
     * BAIDU_PACKAGE_NAME and 3 for both; the dialog buttons read it to refuse an absent app.
     */
    private int status = 0;
    // 1：高德
    // 2：百度
    // 3：高德+百度

    private double lat = 0;
    /**
     * These stay 0 until a successful search fills them; the buttons start guidance only when both
     * are above 0.
     */
    private double lng = 0;

    AlertDialog dialog;

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_navigate;
    }

    @Override
    protected void initViews()
    {
        // The dialog must exist before the search below can finish, because onPoiSearched calls
        // dialog.show().
        initMapSheet();

        // Missing extras or keys leave city and address empty or null, and either case skips the
        // search below.
        if (getIntent().getExtras() != null) {
            this.city = getIntent().getExtras().getString("info");
            this.address = getIntent().getExtras().getString("path");
        }

        // Example: with only BAIDU_PACKAGE_NAME installed, status becomes 2, so the gaode button
        // later only shows a tip.
        if (MapUtil.isAvailable(this , GAODE_PACKAGE_NAME)) {
            if (MapUtil.isAvailable(this , BAIDU_PACKAGE_NAME)) {
                status = 3;
            } else {
                status = 1;
            }
        } else {
            if (MapUtil.isAvailable(this , BAIDU_PACKAGE_NAME)) {
                status = 2;
            } else {
                // 两个地图都没有安装
                status = 0;
            }
        }

        if (status == 0) {
            showTipMessage("您的手机上未安装导航软件");

            // No app can navigate, so the screen closes right after the tip.
            finish();
        } else {
            // With an empty city or address, the screen stays open with no search and no dialog.
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address))
                doSearch();
        }
    }

    @Override
    protected MvpView obtainMvpView()
    {
        return null;
    }

    @Override
    protected Presenter obtainPresenter()
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     *  触发搜索
     */
    private void doSearch()
    {
        // The address is the keyword, the category is left empty and the search is limited to
        // city; only page 0 of up to 10 results is asked for, and only its first item is used.
        PoiSearch.Query query = new PoiSearch.Query(address , "" , city);
        // 每页10 条
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this , query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the result arrives later in onPoiSearched on this listener.
        poiSearch.searchPOIAsyn();
    }

    private void initMapSheet()
    {
        // Inflated without a parent, because the view only becomes the dialog's content below.
        View sheetView = LayoutInflater.from(this).inflate(R.layout.sheet_map, null);
        TextView gaode = (TextView) sheetView.findViewById(R.id.gaode);
        TextView baidu = (TextView) sheetView.findViewById(R.id.baidu);

        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 导航到地图
                if (status == 2) {
                    showTipMessage("您的手机上未安装高德地图");
                } else {
                    if ((lat > 0) && (lng > 0)) {
                        MapUtil.openGaodeMapToGuide(NavigateActivity.this , lat , lng);
                    }

                    // Closing the dialog before finish closes it together with the screen, whether
                    // or not guidance was started.
                    dialog.dismiss();
                    finish();
                }
            }
        });

        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    showTipMessage("您的手机上未安装百度地图");
                } else {
                    if ((lat > 0) && (lng > 0)) {
                        MapUtil.openBaiduMapToGuide(NavigateActivity.this , lat , lng);
                    }

                    dialog.dismiss();
                    finish();
                }
            }
        });

        // Cancelable, so back closes the dialog without navigating and leaves the screen open.
        dialog = new AlertDialog.Builder(this).setView(sheetView).setCancelable(true).setTitle("选择地图软件").create();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult , int rCode)
    {
        // Only code 1000 counts as success. Other codes show a failure tip and leave lat and lng
        // unchanged. A screen already closing shows nothing.
        if (isFinishing()) {
            return;
        }
        if (rCode == 1000) {
            // Example: with three hits, only the first one's coordinates are used; with zero hits,
            // a tip is shown and the dialog never opens.
            if (poiResult.getPois().size() > 0) {
                lat = poiResult.getPois().get(0).getLatLonPoint().getLatitude();
                lng = poiResult.getPois().get(0).getLatLonPoint().getLongitude();

                dialog.show();
            } else {
                showTipMessage("地址不存在");
            }
        } else {
            showTipMessage("地址搜索失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem , int i) {}
}
