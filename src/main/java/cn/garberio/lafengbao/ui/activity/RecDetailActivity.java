/*
 * Lists the companies recommended for an id taken from the launching intent, filtered by area,
 * with a header that shows the condition title and a row of area choices. The screen registers on
 * the app event bus so that a posted CityModel changes the area filter and reloads from page 0.
 * getCity fills the header through initCity, and getRecCompany pages through the companies via
 * initCity's sibling initCompany, which appends only the page after mPage. Tapping a phone number
 * opens the dialer. The bus registration made in initViews is undone in onDestroy.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.pojo.CityModel;
import cn.garberio.lafengbao.model.pojo.CompanyInfo;
import cn.garberio.lafengbao.model.pojo.SearchCondition;
import cn.garberio.lafengbao.ui.adapter.RecDetailAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.RecDetailMvpView;
import cn.garberio.lafengbao.ui.presenter.RecDetailPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RecDetailActivity extends BaseActivity<RecDetailMvpView, RecDetailPresenter> implements RecDetailMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private RecDetailAdapter adapter;
    TextView txtConditionTitle;
    /**
     * Stays 0 when the intent carries no extras; getInt also gives 0 if the key is missing.
     */
    private int id=0;
    /**
     * "-1" is the value sent for all areas; setCity maps the "全部" choice back to it.
     */
    private String area="-1";
    private List<CityModel> cities = new ArrayList<>();
    private List<CompanyInfo> companies = new ArrayList<>();
    /**
     * Last page accepted by initCompany, zero-based.
     */
    int mPage=0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rec_detail;
    }

    @Override
    protected void initViews() {
        // Registered first so setCity can receive events for the whole life of the screen; paired
        // with the unregister in onDestroy.
        AppService.getBus().register(this);
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
        }
        txtTitle.setText("系统推荐");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        View view = LayoutInflater.from(this).inflate(R.layout.header_rec_detail, recycler, false);
        // Kept as a field because initCity sets the header title later, when the condition
        // arrives.
        txtConditionTitle = view.findViewById(R.id.txt_title);

        adapter = new RecDetailAdapter(this, companies, cities, new RecDetailAdapter.onCallClickListener() {
            @Override
            public void onCallClick(String tel) {
                // A null or empty number is ignored. ACTION_DIAL only fills in the dialer and does
                // not place the call.
                if (!TextUtils.isEmpty(tel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            }
        });
        adapter.setmHeaderView(view);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalItemDecoration(20));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager,this,0));
        // The header condition, the first company page and readRec all use the same id, so it must
        // be read from the extras before these calls.
        mPresenter.getCity(id);
        onRefresh();
        mPresenter.readRec(id);
    }

    @Override
    protected RecDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected RecDetailPresenter obtainPresenter() {
        mPresenter = new RecDetailPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        mPage = 0;
        // Uses the current area, so after setCity the reload is filtered by the new choice.
        mPresenter.getRecCompany(id,area,mPage);

    }

    @Override
    public void initCity(SearchCondition searchCondition) {
        // searchCondition and its area list must be non-null, since both are dereferenced here.
        txtConditionTitle.setText(searchCondition.getTitle());
        cities.clear();
        // The all-areas entry always leads and is the only one built with true; each area from the
        // condition follows with false.
        cities.add(new CityModel("全部", true));
        for (String city : searchCondition.getAreas()) {
            cities.add(new CityModel(city, false));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initCompany(List<CompanyInfo> infos, int page) {
        if(swipe!=null){
            // Stops the spinner before the page check, so even a dropped response ends the refresh
            // animation.
            swipe.setRefreshing(false);
        }
        // Page 0 replaces the list; a later page appends once, if it follows the last page loaded
        // and holds companies.
        if(page==0){
            companies.clear();
        } else if (page != mPage + 1 || infos.isEmpty()) {
            // Example: mPage 1, an answer for page 2 is taken and sets mPage to 2; a late
            // duplicate for page 2 then fails 2 != 3 and is ignored.
            return;
        }
        mPage = page;
        companies.addAll(infos);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called for any CityModel posted while this screen is registered, on the posting thread under
     * EventBus's default mode.
     */
    @Subscribe
    public void setCity(CityModel model){
        // The display label "全部" becomes "-1"; any other name is sent to the presenter as the area
        // unchanged.
        if(model.getCity().equals("全部")){
            area="-1";
        }else{
            area=model.getCity();
        }
        // A new filter restarts paging from page 0, replacing the list.
        onRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }


    @Override
    public void onLoadMore() {
        // Asks for the page after the last accepted one in the current area; mPage advances only
        // in initCompany.
        mPresenter.getRecCompany(id,area,mPage + 1);

    }
}
