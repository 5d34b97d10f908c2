/*
 * Shows the user's saved shipping addresses with pull-to-refresh and page-by-page loading, and
 * returns a tapped address to the caller. All list data comes from the presenter through
 * initAddress, which decides whether a page replaces or extends the list the adapter shows. Adding
 * goes through AddAddressActivity with request code 555, and deleting goes through a confirm
 * dialog. Both ask the presenter to change the data, then reload from page 0 when it reports
 * success.
 */
package cn.garberio.lafengbao.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.Address;
import cn.garberio.lafengbao.ui.adapter.AddressAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.AddressListMvpView;
import cn.garberio.lafengbao.ui.presenter.AddressListPresenter;
import cn.garberio.lafengbao.ui.widget.RecyclerViewLoadMoreListener;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity
        extends BaseActivity<AddressListMvpView, AddressListPresenter>
        implements AddressListMvpView, SwipeRefreshLayout.OnRefreshListener
        , RecyclerViewLoadMoreListener.OnLoadMoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.txt_add)
    TextView txtAdd;

    /**
     * This is the same instance the adapter renders. It is only cleared and appended to, so
     * notifyDataSetChanged reflects it.
     */
    private List<Address> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * The last page loaded: a refresh resets it to 0, and a load-more asks for the one after it.
     */
    private int mPage = 0;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;

    /**
     * Id of the address whose delete button was tapped, held until the dialog's confirm button
     * passes it to the presenter.
     */
    private int selectId = 0;
    AlertDialog dialog;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews() {

        txtAdd.setText("添加地址");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new AddressAdapter(this, addresses, new AddressAdapter.onSelectListener() {
            @Override
            public void onItemSelect(Address address) {
                // Uses the same four extra keys that AddAddressActivity returns, so a caller can
                // read either result the same way.
                Intent intent = new Intent();
                intent.putExtra("province", address.getProvince());
                intent.putExtra("city", address.getCity());
                intent.putExtra("area", address.getArea());
                intent.putExtra("address", address.getAddress());
                setResult(RESULT_OK, intent);
                finish();
            }
        }, new AddressAdapter.onDeleteListener() {
            @Override
            public void onItemDelete(int id) {
                // dialog is built at the end of initViews. This listener reads it only on a later
                // tap, by which time it is set.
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
        // Loads the first page as soon as the list is wired up.
        onRefresh();
        txtAdd.setOnClickListener(this);

        dialog = new AlertDialog.Builder(this)
                .setMessage("是否删除此条发货地址？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The result arrives in deleteSuccess, which reloads the list.
                        mPresenter.deleteAddress(selectId);
                    }
                })
                .create();
    }

    @Override
    protected AddressListMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AddressListPresenter obtainPresenter() {
        mPresenter = new AddressListPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Request code 555 must match the check in onActivityResult.
        CommonUtil.startActivityForResult(this, txtAdd, AddAddressActivity.class, null, 555);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the add screen returns RESULT_CANCELED with no data, and other request
        // codes are ignored. Only a confirmed address reaches the presenter.
        if (resultCode == RESULT_OK && requestCode == 555) {
            String sprovince = data.getStringExtra("province");
            String scity = data.getStringExtra("city");
            String sarea = data.getStringExtra("area");
            String saddress = data.getStringExtra("address");
            mPresenter.addAddress(sprovince, scity, sarea, saddress);
        }
    }

    @Override
    public void onRefresh() {
        // Page 0 makes initAddress replace the list instead of appending.
        mPage = 0;
        mPresenter.getAddressList(mPage);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one loaded; the response appends as that page.
        mPresenter.getAddressList(mPage + 1);
    }

    /**
     * Page 0 replaces the list and a later page appends once, if it follows the last page loaded and
     * holds addresses. The empty view shows only when the combined list is empty.
     */
    @Override
    public void initAddress(List<Address> addressList, int page) {
        // Any response ends the pull-to-refresh spinner, even one that is then ignored.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Example: with mPage at 2, page 3 holding five addresses is appended and mPage becomes 3.
        // A repeat of page 3 then fails the page check and is dropped. An empty page 4 is also
        // dropped and keeps mPage at 3, so the next load-more asks for page 4 again.
        if (page == 0) {
            addresses.clear();
        } else if (page != mPage + 1 || addressList.isEmpty()) {
            return;
        }
        mPage = page;
        addresses.addAll(addressList);
        if (addresses.isEmpty()) {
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
        // Reloads from page 0 so the deleted row disappears and paging restarts.
        onRefresh();
    }

    @Override
    public void addSuccess() {
        showTipMessage("发货地址添加成功");
        // Same full reload, so the new address shows up in the reloaded list.
        onRefresh();
    }
}
