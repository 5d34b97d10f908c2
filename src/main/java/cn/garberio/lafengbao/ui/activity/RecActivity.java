/*
 * Shows a list of recommended queries, led by a header view and banners, with pull-to-refresh and
 * paging as the user scrolls. A refresh asks the presenter for page 0 and for the banners, and a
 * scroll to the end asks for the page after mPage. The presenter answers through initList and
 * initBanner, which change the same lists the adapter was built on and then redraw it. The screen
 * also refreshes from scratch in onResume.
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
import cn.garberio.lafengbao.ui.adapter.RecListAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.RecMvpView;
import cn.garberio.lafengbao.ui.presenter.RecPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecActivity extends BaseActivity<RecMvpView, RecPresenter> implements RecMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private RecListAdapter adapter;
    /**
     * The adapter was given this list instance, so it is only ever cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<MyQuery> queries = new ArrayList<>();
    /**
     * The last page loaded, zero-based: a refresh resets it to 0, and a load-more asks for the one
     * after it.
     */
    private int mPage = 0;

    /**
     * Shared with the adapter like queries, and replaced wholesale by each initBanner call.
     */
    private List<QueryBanner> banners = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rec;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("系统推荐");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new RecListAdapter(this, queries, banners);
        View view = LayoutInflater.from(this).inflate(R.layout.header, recycler, false);
        TextView txtHead = view.findViewById(R.id.txt_xpxx);
        txtHead.setText(">系统推荐");
        // The header is attached before the adapter is set on the RecyclerView, so the first
        // layout already includes it.
        adapter.setmHeaderView(view);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalItemDecoration(2));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager,this,0));

        onRefresh();
    }

    @Override
    protected RecMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected RecPresenter obtainPresenter() {
        mPresenter = new RecPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        mPage = 0;
        // Both requests go out together; their answers come back separately through initList and
        // initBanner.
        mPresenter.getQuery(mPage);
        mPresenter.getBanner();
    }

    @Override
    public void autoProgress(final boolean show, String msg) {
        // The bound view may be absent when the presenter calls back, so the call is skipped then.
        if(swipe!=null){
            // Posting runs setRefreshing on the UI thread once the view's queued work is done.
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
        // A page 0 response replaces the list and a later page appends once, if it follows the
        // last page loaded and holds rows.
        if (page == 0) {
            queries.clear();
        } else if (page != mPage + 1 || myQueries.isEmpty()) {
            // Drops stale or repeated pages: with mPage at 2, a second answer for page 3 that
            // arrives after the first set mPage to 3 fails 3 != 4. An empty page leaves mPage
            // alone, so the next scroll asks for that page again.
            return;
        }
        mPage = page;
        queries.addAll(myQueries);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initBanner(List<QueryBanner> queryBanner) {
        banners.clear();
        banners.addAll(queryBanner);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // mPage only moves forward when initList accepts a page, so repeated scrolls before an
        // answer arrives all ask for the same page.
        mPresenter.getQuery(mPage + 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen resets paging to page 0, dropping any later pages that were
        // loaded.
        onRefresh();
    }
}
