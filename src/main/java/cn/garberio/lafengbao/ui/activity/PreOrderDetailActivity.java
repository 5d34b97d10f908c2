/*
 * Shows one pre-order fetched by the id extra and offers navigation to its destination through
 * either of two map apps. initViews requests the detail only for a positive id, builds the map
 * dialog and records in status which map packages are installed. initDetail later fills the labels
 * and sets city and address from the order's To fields. A tap on navi checks those strings and the
 * install state, and then doSearch starts an asynchronous POI search. onPoiSearched stores that
 * search's first hit in lat and lng and shows the dialog, whose buttons start guidance and close
 * only the dialog, keeping this screen open.
 */
package cn.garberio.lafengbao.ui.activity;

import android.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.OrderDetail;
import cn.garberio.lafengbao.ui.adapter.SmallPicAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.PreOrderDetailMvpView;
import cn.garberio.lafengbao.ui.presenter.PreOrderDetailPresenter;
import cn.garberio.lafengbao.util.MapUtil;
import cn.garberio.lafengbao.util.SBUtil;
import cn.garberio.lafengbao.util.common.DateFormatter;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreOrderDetailActivity extends BaseActivity<PreOrderDetailMvpView, PreOrderDetailPresenter> implements PreOrderDetailMvpView, PoiSearch.OnPoiSearchListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.txt_accept_company)
    TextView txtAcceptCompany;

    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;

    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_cargo_name)
    TextView txtCargoName;

    @BindView(R.id.txt_start)
    TextView txtStart;

    @BindView(R.id.txt_to_province)
    TextView txtToProvince;

    @BindView(R.id.txt_to_address)
    TextView txtToAddress;

    @BindView(R.id.txt_arrive_type)
    TextView txtArriveType;

    @BindView(R.id.txt_fare)
    TextView txtFare;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.txt_start_company)
    TextView txtDetail;

    @BindView(R.id.txt_pay)
    TextView txtPay;

    @BindView(R.id.txt_in_time)
    TextView txtInTime;

    @BindView(R.id.txt_order_num)
    TextView txtOrderNum;

    @BindView(R.id.navi)
    TextView navi;

    @BindView(R.id.txt_start_address)
    TextView txtStartAddress;

    private int id;

    private String city = "";
    private String address = "";
    /**
     * Holds 0 when no map package is installed, 1 for only GAODE_PACKAGE_NAME, 2 for only
     * BAIDU_PACKAGE_NAME and 3 for both.
     */
    private int status = 0;
    // 1：高德
    // 2：百度
    // 3：高德+百度

    private double lat = 0;
    /**
     * These stay 0 until a search hit and are overwritten by each later hit; the buttons start
     * guidance only for positive values.
     */
    private double lng = 0;

    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";

    AlertDialog dialog;

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_pre_order_detail;
    }

    @Override
    protected void initViews()
    {
        txtTitle.setText("预订单详情");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent().getExtras() != null) {
            this.id = getIntent().getExtras().getInt("id");
        }

        // An id of 0, from a missing extra or key, requests nothing, so city and address stay
        // empty and a navi tap only shows the unclear-address tip.
        if (id > 0) {
            mPresenter.getOrderDetail(id);
        }

        // navi is the only view routed to this activity's onClick here, so onClick does not check
        // which view was tapped.
        navi.setOnClickListener(this);

        // The dialog must exist before any search result arrives, because onPoiSearched shows it.
        initMapSheet();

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

        // Always hidden; initDetail shows the destination address in txtStartAddress instead.
        txtToAddress.setVisibility(View.GONE);
    }

    @Override
    protected PreOrderDetailMvpView obtainMvpView()
    {
        return this;
    }

    @Override
    protected PreOrderDetailPresenter obtainPresenter()
    {
        mPresenter = new PreOrderDetailPresenter();

        return mPresenter;
    }

    @Override
    public void onClick(View v)
    {
        // The address check runs first, so an order without an address reports that, even on a
        // phone with no map app.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(address)) {
            showTipMessage("目的地地址未明确，无法导航");
        } else if (status == 0) {
            showTipMessage("您的手机上未安装导航软件");
        } else {
            doSearch();
        }
    }

    @Override
    public void initDetail(OrderDetail orderDetail)
    {
        // On a load failure the view shows ic_logo; dontAnimate drops Glide's default transition
        // for the circular view.
        Glide.with(this).load(orderDetail.getAvatar()).dontAnimate().centerCrop()
                .error(R.mipmap.ic_logo).into(imgAvatar);

        txtAcceptCompany.setText("致：" + orderDetail.getCompanyName());
        txtName.setText(orderDetail.getName());
        txtCargoName.setText("货物名称：" + orderDetail.getGoodUse());
        // The start label is built from the To fields and the arrival label from the Good fields;
        // city and address below also come from the To fields, so navigation targets what txtStart
        // and txtStartAddress show.
        txtStart.setText("始发地区：" + orderDetail.getToProvince() + "-" + orderDetail.getToCity() + "-" + orderDetail.getToArea());
        txtStartAddress.setText("导航地址：" + orderDetail.getToAddress());
        txtToProvince.setText("到达地区：" + orderDetail.getGoodProvince() + "-" + orderDetail.getGoodCity() + "-" + orderDetail.getGoodArea());
        txtArriveType.setText("到达方式：" + SBUtil.getArriveType(orderDetail.getArriveType()));
        txtFare.setText("运费包括：" + SBUtil.getFreight(orderDetail.getFreight()));
        txtTime.setText("履行时间：" + DateFormatter.getLongTime(orderDetail.getGoodTime()));
        txtDetail.setText("装货详址：" + orderDetail.getDeatilAddress());

        // The six-column picture grid is set up only when the cover string is non-empty, and the
        // whole string goes to SmallPicAdapter.
        if (!TextUtils.isEmpty(orderDetail.getGoodCover())) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
            recycler.setLayoutManager(layoutManager);

            SmallPicAdapter adapter = new SmallPicAdapter(this, orderDetail.getGoodCover());
            recycler.setAdapter(adapter);
        }

        // Example: a total of 0 shows the count label with nothing after it, while 5 shows 5.
        if (orderDetail.getTotalNum() < 1) {
            txtPay.setText("货物数量：" + orderDetail.getGoodNum() + "      计价单位：" + orderDetail.getGoodUnit() + "\n" +
                    "支付方式：" + SBUtil.getPayType(orderDetail.getPayType()) + "\n" +
                    "件数：");
        } else {
            txtPay.setText("货物数量：" + orderDetail.getGoodNum() + "      计价单位：" + orderDetail.getGoodUnit() + "\n" +
                    "支付方式：" + SBUtil.getPayType(orderDetail.getPayType()) + "\n" +
                    "件数：" + orderDetail.getTotalNum());
        }

        txtInTime.setText("收录时间：" + DateFormatter.getLongTime(orderDetail.getOrderCreated()));
        txtOrderNum.setText("编号：" + orderDetail.getOrderNum());

        // These feed doSearch; until the detail arrives they stay empty, so an early navi tap
        // shows the unclear-address tip.
        city = orderDetail.getToCity();
        address = orderDetail.getToAddress();

        // INVISIBLE hides navi but keeps its space in the layout; a null address is treated as
        // empty here too.
        if (TextUtils.isEmpty(address)) {
            navi.setVisibility(View.INVISIBLE);
        }
    }


    /**
     *  触发搜索
     */
    private void doSearch()
    {
        // The address is the keyword and the search is limited to city; only page 0 of up to 10
        // results is requested, and only its first item is used.
        PoiSearch.Query query = new PoiSearch.Query(address,"",city);
        query.setPageSize(10);
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Returns at once; the result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    private void initMapSheet()
    {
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
                        MapUtil.openGaodeMapToGuide(PreOrderDetailActivity.this , lat , lng);
                    }

                    // Only the dialog closes, so the user can navigate again from this screen.
                    dialog.dismiss();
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
                        MapUtil.openBaiduMapToGuide(PreOrderDetailActivity.this , lat , lng);
                    }

                    dialog.dismiss();
                }
            }
        });

        // Cancelable, so back closes the dialog without starting guidance.
        dialog = new AlertDialog.Builder(this).setView(sheetView).setCancelable(true).setTitle("选择地图软件").create();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult , int rCode)
    {
        // Only code 1000 is handled as success; other codes show the failure tip and keep earlier
        // coordinates, so after one good search, a failed second search leaves the first hit in
        // lat and lng.
        if (rCode == 1000) {
            // With zero hits a tip is shown and no dialog opens; with several hits, the first
            // one's coordinates are used.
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
    public void onPoiItemSearched(PoiItem poiItem, int i) {}

}
