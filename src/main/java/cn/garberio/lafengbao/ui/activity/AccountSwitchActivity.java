/*
 * Shows the saved accounts and lets the user toggle an edit mode over them. On setup it reads a
 * JSON map from preferences, parses each value into an AccountInfo and hands the shared list to
 * the adapter. The edit button flips every item's selected value and relabels itself. A
 * DeleteAccountEvent from the bus makes the activity write the current list back to the same
 * preference key, so the list held here decides what gets saved.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.DeleteAccountEvent;
import cn.garberio.lafengbao.model.pojo.AccountInfo;
import cn.garberio.lafengbao.ui.adapter.AccountAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.AccountSwitchMvpView;
import cn.garberio.lafengbao.ui.presenter.AccountSwitchPresenter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AccountSwitchActivity
        extends BaseActivity<AccountSwitchMvpView, AccountSwitchPresenter>
        implements AccountSwitchMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * This is the same list instance the adapter shows. It is only cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged sees every change.
     */
    private List<AccountInfo> accounts = new ArrayList<>();
    private boolean editMode = false;
    private AccountAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_switch_account;
    }

    @Override
    protected void initViews() {
        // Registering here pairs with unregistering in onDestroy, so delete events reach this
        // activity only while it is alive.
        AppService.getBus().register(this);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen width in pixels, passed to the adapter.
        int mWidth = metric.widthPixels;

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Map<String, String> infoMap = new HashMap<>();
        String accountInfo = AppService.getPreferencesHelper().getStringConfig("accountInfo");
        Log.d("####",accountInfo);
        // A missing or empty preference leaves infoMap empty, so the list stays empty and the
        // adapter starts with no rows.
        if (!TextUtils.isEmpty(accountInfo)) {
            infoMap = JSON.parseObject(accountInfo, Map.class);
        }
        if (!infoMap.isEmpty()) {
            // Only the map's values are used, and each one is itself a JSON string of an
            // AccountInfo. List order follows the parsed map's iteration order.
            List<String> accountJsons = new ArrayList<>(infoMap.values());
            accounts.clear();
            for (String s : accountJsons) {
                accounts.add(JSON.parseObject(s, AccountInfo.class));
            }
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountAdapter(this, accounts, mWidth);
        recycler.setAdapter(adapter);

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode sets every item's selected value to 1 and leaving it sets 2.
                // The label then switches between its two texts, and one full refresh redraws all
                // rows.
                editMode = !editMode;
                if (editMode) {
                    for (int i = 0; i < accounts.size(); i++) {
                        accounts.get(i).setSelected(1);
                    }
                } else {
                    for (int i = 0; i < accounts.size(); i++) {
                        accounts.get(i).setSelected(2);
                    }
                }

                if(editMode) {
                    edit.setText("完成");
                }else {
                    edit.setText("编辑");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected AccountSwitchMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AccountSwitchPresenter obtainPresenter() {
        mPresenter = new AccountSwitchPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppService.getBus().unregister(this);
    }

    @Subscribe
    public void delete(DeleteAccountEvent event) {
        // Rebuilds the whole map from the list, keyed by account, so two items with the same
        // account collapse to the last one. An empty list stores an empty string, which initViews
        // reads as no accounts.
        Map<String, String> infoMap = new HashMap<>();
        if (accounts.size() > 0) {
            for (AccountInfo accountInfo : accounts) {
                infoMap.put(accountInfo.getAccount(), JSON.toJSONString(accountInfo)
                );
            }
            AppService.getPreferencesHelper().saveConfig("accountInfo", JSON.toJSONString(infoMap));
        } else {
            AppService.getPreferencesHelper().saveConfig("accountInfo", "");
        }
    }
}
