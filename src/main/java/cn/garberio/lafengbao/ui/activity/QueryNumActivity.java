/*
 * Searches for companies that serve a route between two picked regions, pages through the results
 * and narrows them by a city condition. Taps on the start and end rows open an address picker,
 * whose result fills the s or e fields according to isStart. The query button checks both
 * provinces, then requests page 0 and the condition list. The presenter answers through initInfo
 * and initConditions, which refill the companies and cities lists given to RecDetailAdapter. A
 * CityModel posted on the event bus changes the condition and reloads page 0; the bus is
 * registered in initViews and unregistered in onDestroy. Reaching the bottom of the scroll view
 * requests the page after mPage.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.pojo.CityModel;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.adapter.RecDetailAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.QueryNumMvpView;
import cn.garberio.lafengbao.ui.presenter.QueryNumPresenter;
import cn.garberio.lafengbao.ui.widget.AddressPickTask;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QueryNumActivity extends BaseActivity<QueryNumMvpView, QueryNumPresenter> implements  QueryNumMvpView, RecyclerViewLoadMoreListener.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.txt_query)
    TextView txtQuery;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Inflated in initViews and given to the adapter as its header. txtConditionTitle is looked up
     * inside it.
     */
    View headerView;
    TextView txtConditionTitle;


    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * All three start fields are set together in onAddressPicked, so an empty sProvince means no
     * start region has been picked yet. The end fields follow the same rule.
     */
    String sProvince = "";
    String sCity = "";
    String sArea = "";

    String eProvince = "";
    String eCity = "";
    String eArea = "";

    /**
     * Chooses which end the next picker result fills. onClick sets it just before the picker
     * opens.
     */
    private boolean isStart = true;

    private RecDetailAdapter adapter;
    private List<CityModel> cities = new ArrayList<>();
    private List<CompanyInfo> companies = new ArrayList<>();

    /**
     * Sent to getRec as the city filter. setCity maps the 全部 entry to -1 and any other entry to
     * its city name.
     */
    private String condition = "-1";

    /**
     * True when the current search came from setCity, and then an empty page 0 leaves the recycler
     * as it is. An empty page 0 from the query button hides the recycler instead.
     */
    private boolean refreshStatus = false;
    /**
     * Last page that initInfo accepted, reset to 0 whenever a new search starts.
     */
    int mPage = 0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_num;
    }

    @Override
    protected void initViews() {
        AppService.getBus().register(this);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryNumActivity.this.onBackPressed();
            }
        });
        txtTitle.setText("询号");
        // Both rows and the query button deliver their taps to onClick below.
        rlStart.setOnClickListener(this);
        rlEnd.setOnClickListener(this);
        txtQuery.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_filter, recycler, false);
        txtConditionTitle = (TextView) headerView.findViewById(R.id.txt_title);
        // Stays hidden until a page 0 reply in initInfo holds at least one company.
        recycler.setVisibility(View.INVISIBLE);
        adapter = new RecDetailAdapter(this, companies, cities, new RecDetailAdapter.onCallClickListener() {
            @Override
            public void onCallClick(String phone) {
                if(!TextUtils.isEmpty(phone)){
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. An empty phone does nothing.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 启动
                    startActivity(intent);

                }
            }
        });
        adapter.setmHeaderView(headerView);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalItemDecoration(20));
        // Fires only when scrollY exactly equals the maximum offset.
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    onLoadMore();
                }
            }
        });


    }

    @Override
    protected QueryNumMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected QueryNumPresenter obtainPresenter() {
        mPresenter = new QueryNumPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_end:
                isStart = false;
                initCityPicker();
                break;
            case R.id.rl_start:
                isStart = true;
                initCityPicker();
                break;
            case R.id.txt_query:
                // Only the provinces need checking, because city and area are always set with
                // them.
                if (TextUtils.isEmpty(sProvince)) {
                    showTipMessage("请选择出发地区");
                } else if (TextUtils.isEmpty(eProvince)) {
                    showTipMessage("请选择到达地区");
                } else {
                    // condition is not reset here, so a new route search keeps the last city
                    // filter chosen in setCity.
                    refreshStatus = false;
                    mPage = 0;
                    mPresenter.getRec(sProvince, sCity, sArea, eProvince, eCity, eArea,condition,mPage);
                    // The condition list is fetched only on this button path. setCity reuses the
                    // list already shown.
                    mPresenter.getCondition(sProvince, sCity, sArea, eProvince, eCity, eArea);

                }
                break;
        }
    }

    private void initCityPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMessage("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A pick without a county changes nothing, so the previous region and its text
                // stay.
                if (county != null) {
                    if (isStart) {
                        sProvince = province.getAreaName();
                        sCity = city.getAreaName();
                        sArea = county.getAreaName();

                        txtStart.setText(sProvince + sCity+sArea);
                    } else {
                        eProvince = province.getAreaName();
                        eCity = city.getAreaName();
                        eArea = county.getAreaName();

                        txtEnd.setText(eProvince + eCity+eArea);
                    }
                }
            }
        });
        task.execute("浙江", "温州", "平阳");
    }

    @Subscribe
    public void setCity(CityModel cityModel) {
        // Any posted CityModel reaches here while the activity is registered. It reloads page 0 of
        // the current route with the new filter but keeps the condition list.
        if(cityModel.getCity().equals("全部")){
            condition = "-1";
        }else{
            condition = cityModel.getCity();
        }
        refreshStatus = true;
        mPage = 0;
        mPresenter.getRec(sProvince, sCity, sArea, eProvince, eCity, eArea,condition,mPage);
    }

    @Override
    public void initInfo(List<CompanyInfo> companyInfos, int page) {
        // Example: after a setCity search returns an empty page 0, the tip shows, the recycler
        // keeps its visibility and the list below is cleared to empty.
        if(page == 0){
            if(companyInfos.isEmpty()){
                showTipMessage("暂无结果");
                if (!refreshStatus) {
                    recycler.setVisibility(View.INVISIBLE);
                }
            }else{
                recycler.setVisibility(View.VISIBLE);
            }
        }

        // A later page appends once, if it follows the last page loaded and holds companies.
        if(page == 0){
            companies.clear();
        } else if (page != mPage + 1 || companyInfos.isEmpty()) {
            return;
        }
        mPage = page;
        companies.addAll(companyInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initConditions(SearchCondition searchCondition) {
        // Rebuilds the filter list each time. 全部 comes first and is the only entry built with
        // true, followed by one entry per area in the reply's order.
        txtConditionTitle.setText("> "+searchCondition.getTitle());
        cities.clear();
        //对集合数据进行处理，cities是适配器使用的数据集
        cities.add(new CityModel("全部", true));
        for (String city : searchCondition.getAreas()) {
            cities.add(new CityModel(city, false));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Without it the bus would keep this destroyed
        // activity as a subscriber.
        AppService.getBus().unregister(this);
    }

    @Override
    public void onLoadMore() {
        // Reuses the current regions and condition. Results append because the page is above 0.
        mPresenter.getRec(sProvince, sCity, sArea, eProvince, eCity, eArea,condition,mPage + 1);
    }
}
