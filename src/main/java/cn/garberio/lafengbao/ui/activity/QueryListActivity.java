/*
 * Shows a pull-to-refresh, paged list of freight queries under a banner header. initViews wires
 * the toolbar, the swipe layout, the adapter and a scroll listener, then requests page 0 and the
 * banners. The presenter answers through initList and initBanner, which change the queries and
 * banners lists in place and notify the adapter. mPage is the last page initList accepted.
 * autoProgress drives the swipe spinner, and every onResume reloads from page 0.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryBanner;
import cn.garberio.lafengbao.ui.adapter.QueryListAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.QueryListMvpView;
import cn.garberio.lafengbao.ui.presenter.QueryListPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class QueryListActivity extends BaseActivity<QueryListMvpView, QueryListPresenter> implements QueryListMvpView, SwipeRefreshLayout.OnRefreshListener , RecyclerViewLoadMoreListener.OnLoadMoreListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Handed to the adapter in initViews and never reassigned afterwards. initList and initBanner
     * change these lists in place and then notify the adapter.
     */
    private List<MyQuery> queries = new ArrayList<>();
    /**
     * Last page that initList accepted, reset to 0 by onRefresh. Load-more always asks for the
     * page after it.
     */
    private int mPage = 0;
    private List<QueryBanner> banners = new ArrayList<>();
    private QueryListAdapter adapter;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_list;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("货运信息");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryListActivity.this.onBackPressed();
            }
        });

        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new QueryListAdapter(this, queries, banners);
        // Inflated against the recycler for its layout params but not attached. The adapter
        // receives it as the header view.
        View view = LayoutInflater.from(this).inflate(R.layout.header, recycler, false);
        adapter.setmHeaderView(view);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalItemDecoration(2));
        // The listener calls onLoadMore here, which asks for the page after mPage.
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager,this,0));

        //请求数据
        onRefresh();
    }
    @Override
    protected QueryListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected QueryListPresenter obtainPresenter() {
        mPresenter = new QueryListPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // initList clears the old rows when page 0 arrives, and the next load-more asks for page 1.
        mPage = 0;
        mPresenter.getQuery(mPage);
        // The banners are requested along with page 0, so each refresh also replaces the header
        // banners.
        mPresenter.getBanner();
    }

    @Override
    public void onLoadMore() {
        // mPage advances when the page arrives, and initList appends it because it is not page 0.
        mPresenter.getQuery(mPage + 1);
    }

    @Override
    public void autoProgress(final boolean show, String msg) {
        if (swipe != null) {
            // Posting runs setRefreshing on the UI thread through the swipe's message queue, after
            // anything already queued there. msg is not used here.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(show);
                }
            });
        }
    }

    @Override
    public void initList(List<MyQuery> myQueries, int page) {
        // Decides by the page that arrived. An empty first page leaves the list empty, and a later
        // page is appended once, if it follows the last page loaded and holds queries.
        if(page == 0){
            queries.clear();
        } else if (page != mPage + 1 || myQueries.isEmpty()) {
            return;
        }
        mPage = page;
        queries.addAll(myQueries);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initBanner(List<QueryBanner> queryBanner){
        // Replaces all banners with the newest reply each time, keeping its order.
        banners.clear();
        banners.addAll(queryBanner);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the activity restarts from page 0. The list keeps its old rows until that
        // page arrives and clears them.
        onRefresh();
    }
}
