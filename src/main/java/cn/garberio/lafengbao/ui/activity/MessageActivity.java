package cn.garberio.lafengbao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.pojo.Message;
import cn.garberio.lafengbao.ui.adapter.MessageAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.MessageMvpView;
import cn.garberio.lafengbao.ui.presenter.MessagePresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list that loads pages numbered from 0, with pull-to-refresh and load-more.
 */
public class MessageActivity extends BaseActivity<MessageMvpView, MessagePresenter>
        implements MessageMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    private int mPage = 0;

    private List<Message> messageList = new ArrayList<>();

    MessageAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("我的消息");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // finish() only schedules closing, so a logged-out user returns before the setup below.
        if (GenApplication.sUid == 0) {
            finish();
            return;
        }
        txtEmpty.setVisibility(View.INVISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(this, messageList, new MessageAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int id) {
                mPresenter.deleteMsg(id);
            }
        });
        recycler.setAdapter(adapter);

        recycler.addItemDecoration(new VerticalItemDecoration(20));
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this,0));

        swipe.setColorSchemeResources(R.color.colorAccent);
        swipe.setOnRefreshListener(this);

        onRefresh();
        mPresenter.changeState();
    }

    @Override
    protected MessageMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MessagePresenter obtainPresenter() {
        mPresenter = new MessagePresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void autoProgress(final boolean show, String msg) {
        if (swipe != null) {
            // Posting runs setRefreshing on the UI thread, whichever thread calls autoProgress.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(show);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Page 0 tells initMessage to replace the list instead of appending to it.
        mPage = 0;
        mPresenter.getMessageList(mPage);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded; mPage moves on only when that page arrives.
        mPresenter.getMessageList(mPage + 1);
    }

    @Override
    public void initMessage(List<Message> messages, int page) {
        // Page 0 replaces the list. A later page is appended once, if it follows the last page
        // loaded and holds messages. The empty text shows only when the whole list is empty.
        if (page == 0) {
            messageList.clear();
        } else if (page != mPage + 1 || messages.isEmpty()) {
            return;
        }
        mPage = page;
        messageList.addAll(messages);
        if (messageList.isEmpty()) {
            txtEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            txtEmpty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success() {
        showTipMessage("删除成功");
        // After a delete, the list is reloaded from page 0 rather than having the item removed
        // locally.
        onRefresh();
    }
}
