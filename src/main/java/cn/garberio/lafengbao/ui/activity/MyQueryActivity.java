/*
 * Shows the user's own queries in pages, with pull-to-refresh, scroll-triggered loading of more
 * pages, per-row deletion behind a confirmation dialog, and an entry point that opens
 * QueryS1Activity. Refresh and load-more ask the presenter for a page number. The reply arrives in
 * initList, which uses the page number to decide whether to replace or extend the shared queries
 * list the adapter renders. Deletion stores the tapped row's id in selectId and shows the dialog;
 * on success the list refreshes from page 0.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.adapter.MyQueryAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.MyQueryMvpView;
import cn.garberio.lafengbao.ui.presenter.MyQueryPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQueryActivity extends BaseActivity<MyQueryMvpView, MyQueryPresenter> implements MyQueryMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    private MyQueryAdapter adapter;
    private List<MyQuery> queries = new ArrayList<>();
    /**
     * The last page loaded: a refresh resets it to 0, and a load-more asks for the one after it.
     */
    private int mPage = 0;
    /**
     * Id of the row whose delete was tapped last. At 0 the dialog's confirm button skips deletion,
     * since it only deletes positive ids.
     */
    private int selectId = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_query_list;
    }

    @Override
    protected void initViews() {
        swipe.setColorSchemeResources(R.color.colorAccent);
        swipe.setOnRefreshListener(this);
        txtEmpty.setVisibility(View.INVISIBLE);
        // The adapter is given the same list object that initList mutates, so notifyDataSetChanged
        // after each change is what updates the rows.
        adapter = new MyQueryAdapter(this, queries, new MyQueryAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int id) {
                selectId = id;
                dialog.show();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalItemDecoration(20));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        llAdd.setOnClickListener(this);
        // Loads page 0 as the screen opens. onResume also refreshes, so coming back from another
        // screen reloads from the start.
        onRefresh();
        // The dialog is built after the adapter's delete callback is registered, but that callback
        // only runs on a user tap, after this line has run.
        dialog = new AlertDialog.Builder(this)
                .setTitle("是否确定删除此条询盘信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (selectId > 0) {
                            mPresenter.delete(selectId);
                        }
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();

    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected MyQueryMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MyQueryPresenter obtainPresenter() {
        return mPresenter = new MyQueryPresenter();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The add row's click lands here and always passes id 0 to QueryS1Activity.
        bundle.putInt("id", 0);
        CommonUtil.startActivity(this, view, QueryS1Activity.class, bundle);
    }

    @Override
    public void autoProgress(final boolean b, String s) {
        if (swipe != null) {
            // Posting queues the change on the view's message queue instead of applying it inline.
            // The null check skips it when the view is not bound.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(b);
                }
            });

        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 before the request lets initList treat the reply as a replacement of all
        // rows.
        mPage = 0;
        mPresenter.getQuery(mPage);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced when it arrives.
        mPresenter.getQuery(mPage + 1);
    }

    @Override
    public void initList(List<MyQuery> myQueries, int page) {
        // Page 0 drops the old rows and a later page appends once, if it follows the last page
        // loaded and holds rows. The empty view follows the combined list.
        if (page == 0) {
            queries.clear();
        } else if (page != mPage + 1 || myQueries.isEmpty()) {
            return;
        }
        // Example: with mPage at 2, a page 3 reply with rows passes the check, sets mPage to 3 and
        // appends. A repeated page 3 reply then fails because 3 != 4 and is dropped, as is an
        // empty page 4.
        mPage = page;
        queries.addAll(myQueries);
        if(queries.isEmpty()){
            txtEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
        }else{
            txtEmpty.setVisibility(View.INVISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success() {
        showTipMessage("删除成功");
        // Reloads from page 0 so the deleted row disappears and paging starts over.
        onRefresh();
    }

    AlertDialog dialog;
}
