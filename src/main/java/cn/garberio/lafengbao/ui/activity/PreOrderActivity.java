/*
 * Shows a pull-to-refresh, paged list of pre-orders, either the sent or the accepted ones
 * depending on the boolean status extra, and lets the user delete one after confirming. The
 * presenter fetches pages through getSend or getAccept and answers through initOrder, which fills
 * the orders list that the adapter displays. onLoadMore asks for the page after mPage when the
 * scroll listener reports it. A confirmed delete passes the id stored by the adapter callback to
 * deleteOrder, and deleteSuccess then reloads from page 0. autoProgress mirrors the presenter's
 * progress state on the swipe indicator.
 */
package cn.garberio.lafengbao.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.PreOrder;
import cn.garberio.lafengbao.ui.adapter.PreOrderAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.PreOrderMvpView;
import cn.garberio.lafengbao.ui.presenter.PreOrderPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PreOrderActivity extends BaseActivity<PreOrderMvpView, PreOrderPresenter> implements PreOrderMvpView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener
{
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private PreOrderAdapter adapter;
    AlertDialog dialog;

    /**
     * Last page merged into orders; initOrder accepts only page 0 or mPage + 1.
     */
    private int mPage = 0;
    private List<PreOrder> orders = new ArrayList<>();
    /**
     * A launch without extras keeps true, while an extras bundle that lacks the key reads false,
     * the getBoolean default.
     */
    private boolean status = true; // 接取和发出  true:发出  false:接取
    /**
     * Set by the adapter callback just before the confirm dialog opens, and read by its positive
     * button.
     */
    private int selectId = 0;

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_pre_order;
    }

    @Override
    protected void initViews()
    {
        txtTitle.setText("拉丰宝");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        swipe.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe.setOnRefreshListener(this);

        if (getIntent().getExtras() != null) {
            this.status = getIntent().getExtras().getBoolean("status");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);

        // The dialog is only built further down; this still works because the callback fires on a
        // user action after initViews has finished.
        adapter = new PreOrderAdapter(this, orders, new PreOrderAdapter.onDeleteListener() {
            @Override
            public void onDelete(int id) {
                selectId = id;

                dialog.show();
            }
        });

        // Inflated against the recycler with attach set to false, so it gets the recycler's layout
        // params and is placed by the adapter as its header.
        View view = LayoutInflater.from(this).inflate(R.layout.header_pre_order, recycler, false);
        adapter.setmHeaderView(view);

        recycler.setAdapter(adapter);

        recycler.addItemDecoration(new VerticalItemDecoration(2));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));

        dialog = new AlertDialog.Builder(this).setMessage("确认删除这条订单？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // selectId holds the id from the latest onDelete; a successful delete
                        // comes back through deleteSuccess.
                        mPresenter.deleteOrder(selectId);

                        dialog.dismiss();
                    }
                })
                .create();

        // Loads page 0 at start, so the list fills without a pull gesture.
        onRefresh();
    }

    @Override
    protected PreOrderMvpView obtainMvpView()
    {
        return this;
    }

    @Override
    protected PreOrderPresenter obtainPresenter()
    {
        mPresenter = new PreOrderPresenter();

        return mPresenter;
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void autoProgress(final boolean show, String msg)
    {
        super.autoProgress(show, msg);

        // Skipped while swipe is null; posting queues setRefreshing on the view's message queue
        // instead of calling it directly from the caller's thread.
        if (swipe != null) {
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(show);
                }
            });
        }
    }

    @Override
    public void onRefresh()
    {
        // Page 0 makes initOrder replace the list instead of appending.
        this.mPage = 0;
        // Example: with status true this calls getSend(0), and the answer clears the list in
        // initOrder.
        if (status) {
            mPresenter.getSend(mPage);
        } else {
            mPresenter.getAccept(mPage);
        }
    }

    @Override
    public void onLoadMore()
    {
        // No further page is requested while 10 or fewer orders are loaded.
        if (orders.size() <= 10) {
            return;
        }

        if (status) {
            mPresenter.getSend(mPage + 1);
        } else {
            mPresenter.getAccept(mPage + 1);
        }
    }

    @Override
    public void initOrder(List<PreOrder> preOrders, int page)
    {
        // Page 0 replaces the contents and a later page appends once, if it follows the last page
        // loaded and holds orders. The list is changed in place and the field is never reassigned.
        if (page == 0) {
            orders.clear();
        } else if (page != mPage + 1 || preOrders.isEmpty()) {
            return;
        }
        mPage = page;

        orders.addAll(preOrders);

        // Refreshes the whole list, because page 0 may have removed rows as well as added them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess()
    {
        showTipMessage("删除订单成功");

        // Reloading from page 0 removes the deleted order and restarts paging.
        onRefresh();
    }
}
