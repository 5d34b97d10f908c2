/*
 * Shows one of the user's queries by id: its reply count and its replies, with per-reply delete
 * and order actions. The id and topic come from the launching intent's extras. When the id is
 * positive, initViews asks the presenter for the detail, the replies and a read mark, in that
 * order. Presenter callbacks come back through initDetail, initComment and the success handlers,
 * which share the status and commentNum fields: status gates ordering and commentNum drives the
 * reply-count label.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryMsg;
import cn.garberio.lafengbao.ui.adapter.QueryCommentAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.MyQueryDetailMvpView;
import cn.garberio.lafengbao.ui.presenter.MyQueryDetailPresenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQueryDetailActivity extends BaseActivity<MyQueryDetailMvpView, MyQueryDetailPresenter> implements MyQueryDetailMvpView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.txt_reply_num)
    TextView txtReplyNum;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    /**
     * Query id from the intent extra "id". It stays 0 when there are no extras, and then the
     * initial loads, reply deletion and query deletion are all skipped.
     */
    private int id = 0;
    private String title = "";


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_query_detail;
    }

    @Override
    protected void initViews() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes id 0, as the list screen's add row does, not this screen's query id.
                bundle.putInt("id", 0);
                CommonUtil.startActivity(MyQueryDetailActivity.this, view, QueryS1Activity.class, bundle);
            }
        });
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
            title = getIntent().getExtras().getString("topic");
        }
        // The adapter reads the comments list declared below, and initComment refills that same
        // list in place.
        commentAdapter = new QueryCommentAdapter(this, comments, new QueryCommentAdapter.onDeleteClickListener() {
            @Override
            public void onDeleteClick(int uid) {
                // uid is the replier's; id is this screen's query.
                if (id > 0) {
                    mPresenter.deleteComment(id, uid);
                }
            }
        }, new QueryCommentAdapter.onOrderListener() {
            @Override
            public void onOrderClick(int uid) {
                // While status is 1, a tap only shows a tip. buySuccess sets status to 1, and
                // initDetail copies it from the loaded query.
                if(status==1){
                    showTipMessage("您已经下过订单了");
                }else {
                    // Here id is the outer field, the query id.
                    mPresenter.buy(id, uid);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerComment.setLayoutManager(layoutManager);
        // Auto-measure lets the list take the height of its rows when wrapping content, and nested
        // scrolling is turned off for it.
        recyclerComment.setHasFixedSize(true);
        recyclerComment.setNestedScrollingEnabled(false);
        recyclerComment.setAdapter(commentAdapter);
        if (id > 0) {
            mPresenter.getDetail(id);
            mPresenter.getComments(id);
            mPresenter.readComment(id);
        }
        // Confirming deletes the whole query, not a reply. On success the screen closes.
        dialog = new AlertDialog.Builder(this)
                .setTitle("是否确定删除此条询盘信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (id > 0) {
                            mPresenter.delete(id);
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
    protected MyQueryDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected MyQueryDetailPresenter obtainPresenter() {
        return mPresenter = new MyQueryDetailPresenter();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void initDetail(MyQuery myQuery) {
        // Stores status for the order check and seeds commentNum from the leave count. For
        // example, 3 gives the label "3家回复".
        status = myQuery.getStatus();
        commentNum = myQuery.getLeaveNum();
        txtReplyNum.setText(commentNum + "家回复");
    }

    @Override
    public void success() {
        showTipMessage("删除成功");
        finish();
    }

    @Override
    public void initComment(List<QueryMsg> queryMsgs) {
        // Replaces the rows wholesale. There is no paging on this screen, so each result fully
        // reloads the list.
        comments.clear();
        comments.addAll(queryMsgs);
        commentAdapter.notifyDataSetChanged();
        if (comments.isEmpty()) {
            recyclerComment.setVisibility(View.INVISIBLE);
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerComment.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void deleteCommentSuccess() {
        showTipMessage("删除成功");
        // The count is lowered locally rather than fetched again: from 3 the label shows 2, and at
        // 0 it stays 0. The rows themselves are reloaded.
        if (commentNum > 0) commentNum--;
        txtReplyNum.setText(commentNum + "家回复");
        mPresenter.getComments(id);
    }

    @Override
    public void buySuccess() {
        // After an order the screen closes and status becomes 1, the value that blocks further
        // order taps.
        showTipMessage("下单成功，请到预订单处查看");
        finish();
        status =1;
    }

    private QueryCommentAdapter commentAdapter;

    private List<QueryMsg> comments = new ArrayList<>();

    AlertDialog dialog;
    private int selectId = 0;

    private int status = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to their views after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Reply count shown in txtReplyNum. initDetail sets it and a reply deletion lowers it.
     */
    int commentNum = 0;
}
