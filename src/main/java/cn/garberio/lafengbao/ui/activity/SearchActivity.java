/*
 * Searches points of interest by keyword within a city and returns the chosen address to the
 * caller as the "info" result extra. The city arrives in the launching intent's "info" extra.
 * Pressing the keyboard's search action runs an asynchronous PoiSearch, and its onPoiSearched
 * callback refills the items list that SearchAdapter displays. Picking a row finishes with that
 * address. When a search found nothing, cancel can instead return the raw typed text.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.adapter.SearchAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.ui.widget.VerticalItemDecoration;
import cn.garberio.lafengbao.util.common.CommonUtil;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener{


    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shared with SearchAdapter by reference. onPoiSearched changes its contents in place rather
     * than replacing it, so the adapter shows the new results after notifyDataSetChanged.
     */
    List<PoiItem> items = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Passed as the city filter of each query. It stays empty unless the launching intent carries
     * extras.
     */
    private String city = "";

    SearchAdapter adapter;

    @Override
    protected void initViews() {
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no results are listed but the text is non-blank, the typed text is returned
                // as the result, so a query that matched nothing can still be used as a free-form
                // address. Otherwise cancel just goes back.
                if (items.isEmpty() && !TextUtils.isEmpty(edit.getText().toString().trim())) {
                    Intent intent = new Intent();
                    intent.putExtra("info",edit.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();
                } else
                    onBackPressed();
            }
        });
        if (getIntent().getExtras() != null) {
            city = getIntent().getExtras().getString("info");
            txtName.setText(city);
        }

        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and blank input shows a tip instead of
                // running a query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        showTipMessage("搜索内容不能为空");
                    } else {
                        doSearch(key);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter(this,items, new SearchAdapter.onAddressSelectListener() {
            @Override
            public void onAddressSelected(String address) {
                Intent intent = new Intent();
                intent.putExtra("info",address);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new VerticalItemDecoration(2));
    }

    private void doSearch(String key) {
        // Takes the keyword and city from the screen, with an empty second (type) argument. Only
        // page 0 of at most 20 items is requested, and no later pages are fetched.
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Results arrive later in onPoiSearched. The keyboard is hidden right after the request
        // starts.
        poiSearch.searchPOIAsyn();
        CommonUtil.closeKeyboard(this);
    }

    @Override
    protected MvpView obtainMvpView() {
        // This screen has no MvpView or presenter; the search talks to the map service directly.
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the AMap success code
        if (rCode == 1000) {
            // Clearing before adding makes each search replace the previous list instead of
            // appending to it. An empty result hides the list and shows the empty-state text.
            items.clear();
            items.addAll(poiResult.getPois());
            if (items.isEmpty()) {
                recycler.setVisibility(View.INVISIBLE);
                txtEmpty.setVisibility(View.VISIBLE);
            }else {
                recycler.setVisibility(View.VISIBLE);
                txtEmpty.setVisibility(View.INVISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Any other code leaves the previous results in place and only shows a failure tip.
            showTipMessage("搜索失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
