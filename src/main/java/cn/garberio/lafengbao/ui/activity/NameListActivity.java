/*
 * Lists the user's saved goods names in pages and lets the user pick one, delete one or add a new
 * one. Picking returns the name to the caller as the activity result and closes the screen. Adding
 * opens AddNameActivity for a result and sends the returned name to the presenter. Paging works as
 * on the query list: refresh reloads page 0, load-more asks for the next page, and initNames
 * decides whether to replace or append to the shared names list. Both delete success and add
 * success trigger a full refresh.
 */
package cn.garberio.lafengbao.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.NameIndex;
import cn.garberio.lafengbao.ui.adapter.NameAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.NameListMvpView;
import cn.garberio.lafengbao.ui.presenter.NameListPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NameListActivity extends BaseActivity<NameListMvpView, NameListPresenter> implements NameListMvpView, SwipeRefreshLayout.OnRefreshListener, RecyclerViewLoadMoreListener.OnLoadMoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    private NameAdapter adapter;
    private List<NameIndex> names = new ArrayList<>();
    private int mPage = 0;
    /**
     * Id of the name whose delete was tapped last, read by the dialog's confirm button.
     */
    int selectId = 0;

    @Override
    protected int getContentViewId() {
        // Reuses the address-list layout, and initViews rewrites the add label for names.
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtAdd.setText("添加货物名称");
        adapter = new NameAdapter(this, names, new NameAdapter.onSelectListener() {
            @Override
            public void onItemSelect(NameIndex nameIndex) {
                Intent intent = new Intent();
                // The chosen name goes back under the extra "name" with RESULT_OK, to the activity
                // that started this one.
                intent.putExtra("name", nameIndex.getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }, new NameAdapter.onDeleteListener() {
            @Override
            public void onItemDelete(int id) {
                selectId = id;
                dialog.show();
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimaryDark);
        swipe.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerViewLoadMoreListener(layoutManager, this, 0));

        onRefresh();
        txtAdd.setOnClickListener(this);

        // Confirming dismisses the dialog first, then deletes whatever id selectId holds at that
        // moment.
        dialog = new AlertDialog.Builder(this).setMessage("是否删除此条常用名称？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mPresenter.deleteName(selectId);
            }
        }).create();
    }

    @Override
    protected NameListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected NameListPresenter obtainPresenter() {
        return mPresenter = new NameListPresenter();
    }

    @Override
    public void onClick(View view) {
        // Request code 555 ties this launch to the check in onActivityResult. txtAdd is passed as
        // the source view.
        CommonUtil.startActivityForResult(this, txtAdd, AddNameActivity.class, null, 555);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 555 and a non-empty "name" extra reaches addName. A
        // blank name is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 555) {
                String sname = data.getStringExtra("name");
                if (!TextUtils.isEmpty(sname))
                    mPresenter.addName(sname);
            }
        }
    }

    @Override
    public void onRefresh() {
        mPage = 0;
        mPresenter.getNames(mPage);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getNames(mPage + 1);
    }

    @Override
    public void initNames(List<NameIndex> nameIndices, int page) {
        // Stops the pull-to-refresh spinner whatever page arrives, even one that is then dropped.
        if (swipe.isRefreshing()) swipe.setRefreshing(false);
        // Page 0 replaces the list and a later page appends once, if it follows the last page
        // loaded and holds names. The empty view follows the combined list.
        if (page == 0) names.clear();
        else if (page != mPage + 1 || nameIndices.isEmpty()) return;
        // Example: after pages 0 and 1, mPage is 1. A page 2 reply with names appends and sets
        // mPage to 2, while a late page 1 reply is dropped because 1 != 2.
        mPage = page;
        names.addAll(nameIndices);
        if (names.isEmpty()) {
            recycler.setVisibility(View.INVISIBLE);
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.VISIBLE);
            txtEmpty.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess() {
        showTipMessage("删除成功");
        // Reloading from page 0 removes the deleted name and resets paging.
        onRefresh();
    }

    @Override
    public void addSuccess() {
        showTipMessage("常用名称添加成功");
        // The new name appears only through this full refresh; it is not inserted into the list
        // locally.
        onRefresh();
    }

    AlertDialog dialog;

}
