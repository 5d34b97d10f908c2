/*
 * Runs the first step of a freight inquiry form, gathering goods name, quantity, unit, start
 * address and destination, then passes a filled MyQuery to QueryS2Activity as the "info"
 * Parcelable. Name and start address come back from NameListActivity and AddressListActivity
 * through onActivityResult. The unit comes from a single-item picker and the destination from an
 * AddressPickTask callback, and each writes the string fields that onClick validates. When a
 * positive "id" extra arrives, the presenter loads an existing record and initDetail fills the
 * same fields and views. While registered on the app bus, a CloseEvent finishes the activity.
 */
package cn.garberio.lafengbao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.QueryS1MvpView;
import cn.garberio.lafengbao.ui.presenter.QueryS1Presenter;
import cn.garberio.lafengbao.ui.widget.AddressPickTask;
import cn.garberio.lafengbao.util.common.CommonUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own MVP view, so the presenter calls back into success and initDetail here.
 */
public class QueryS1Activity extends BaseActivity<QueryS1MvpView, QueryS1Presenter> implements QueryS1MvpView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.edit_num)
    EditText editNum;
    @BindView(R.id.txt_unit)
    TextView txtUnit;
    @BindView(R.id.rl_unit)
    RelativeLayout rlUnit;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.txt_whole)
    TextView txtWhole;
    SinglePicker<String> unitPicker;
    /**
     * Zero means a new inquiry; a positive value means an existing record is loaded and edited.
     */
    private int id = 0;
    /**
     * The selection fields start as empty strings so the TextUtils.isEmpty checks in onClick
     * reject anything not yet chosen. isEmpty also accepts null, which initDetail may copy in from
     * the model.
     */
    private String unit = "";
    private String name = "";
    private String sAddress = "";
    private String sprovince = "";
    private String scity = "";
    private String sarea = "";
    private String eprovince = "";
    private String ecity = "";
    private String earea = "";
    MyQuery myQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_s11;
    }

    @Override
    protected void initViews() {
        // Registering here is what lets closeEv receive CloseEvent; onDestroy undoes it.
        AppService.getBus().register(this);
        txtTitle.setText("询盘");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (getIntent().getExtras() != null) {
            // getInt yields 0 when the key is absent, which keeps the screen in new-inquiry mode.
            id = getIntent().getExtras().getInt("id");
        }
        if(id>0) {
            // The loaded record does not come back here but later, through initDetail.
            mPresenter.getDetail(id);
        }
        // The activity itself is the listener, so tapping txtWhole runs the validate-and-submit
        // logic in onClick.
        txtWhole.setOnClickListener(this);
        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 444 is matched in onActivityResult to read the "name" extra.
                CommonUtil.startActivityForResult(QueryS1Activity.this, rlName, NameListActivity.class, null, 444);
            }
        });
        rlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 555 is matched in onActivityResult to read the province, city, area
                // and address extras.
                CommonUtil.startActivityForResult(QueryS1Activity.this, rlStart, AddressListActivity.class, null, 555);
            }
        });
        rlEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike name and start, the destination is not returned through onActivityResult;
                // the picker callback writes the e-prefixed fields directly.
                initCityPicker();
            }
        });

        // unitPicker is created further down in initViews. It is already set by the time a click
        // can arrive.
        rlUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitPicker.show();
            }
        });

        // The picked label is stored verbatim in unit and sent as the goods unit.
        ArrayList<String> units = new ArrayList<>();
        units.add("立方米");
        units.add("公斤");
        units.add("吨");
        units.add("趟");
        units.add("个");
        units.add("桶");
        units.add("台");
        units.add("件");
        unitPicker = new SinglePicker<>(this, units);
        unitPicker.setItemWidth(240);
        unitPicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String s) {
                unit = s;
                txtUnit.setText(unit);
            }
        });
    }

    @Override
    protected QueryS1MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected QueryS1Presenter obtainPresenter() {
        mPresenter = new QueryS1Presenter();
        return mPresenter;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled or failed result leaves the earlier selection untouched, and super is then
        // not called at all.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 444) {
                name = data.getStringExtra("name");
                txtName.setText(name);
            } else if (requestCode == 555) {
                scity = data.getStringExtra("city");
                sprovince = data.getStringExtra("province");
                sarea = data.getStringExtra("area");
                sAddress=data.getStringExtra("address");
                // The parts are joined with no separator, so the label reads as one run of text.
                txtStart.setText(sprovince+scity+sarea+sAddress);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in a fixed order and only the first missing item is reported. Only the
        // province is required for each end, so an empty city or area still passes.
        if (TextUtils.isEmpty(name)) {
            showTipMessage("请输入货物名称");
            return;
        } else if (TextUtils.isEmpty(getTrimText(editNum))) {
            showTipMessage("请输入货物数量");
            return;
        } else if (TextUtils.isEmpty(unit)) {
            showTipMessage("请选择单位");
            return;
        } else if (TextUtils.isEmpty(sprovince)) {
            showTipMessage("请选择货物始发地址");
            return;
        } else if (TextUtils.isEmpty(eprovince)) {
            showTipMessage("请选择到达地区");
            return;
        }
        // A new MyQuery is built only for a fresh query. When an id was passed, the object loaded
        // in initDetail is updated in place, so fields not set below keep their loaded values; until
        // it has loaded there is nothing to edit.
        if(id==0){
            myQuery=new MyQuery();
        } else if (myQuery == null) {
            showTipMessage("询盘信息尚未加载");
            return;
        }
        // The start address from AddressListActivity goes into the to-prefixed setters and the
        // picked destination into the good-prefixed ones. initDetail reads them back the same way,
        // so a loaded record round-trips unchanged.
        myQuery.setGoodUse(name);
        // The quantity text must parse as an int. Empty input is rejected above, and anything else
        // that is not a whole number is refused with a tip.
        try {
            myQuery.setGoodNum(Integer.valueOf(getTrimText(editNum)));
        } catch (NumberFormatException e) {
            showTipMessage("请输入正确的货物数量");
            return;
        }
        myQuery.setGoodUnit(unit);
        myQuery.setToProvince(sprovince);
        myQuery.setToCity(scity);
        myQuery.setToArea(sarea);
        myQuery.setDetailAddress(sAddress);
        // These values are fixed whatever the user entered: category 3, a pass time of 365,
        // showPhone 0 and a phone of a single space.
        myQuery.setCategoryId(3);
        myQuery.setCategoryName("物流行业");
        myQuery.setGoodProvince(eprovince);
        myQuery.setGoodCity(ecity);
        myQuery.setGoodArea(earea);
        myQuery.setGoodAddress("");
        myQuery.setGoodPassTime(365);
        myQuery.setShowPhone(0);
        myQuery.setPhone(" ");

        Bundle bundle = new Bundle();
        bundle.putParcelable("info", myQuery);
        CommonUtil.startActivity(this, view, QueryS2Activity.class, bundle);
    }

    @Override
    public void success() {

    }

    @Override
    public void initDetail(MyQuery myQuery) {
        // The loaded object is kept so that onClick edits it instead of creating a new one.
        this.myQuery=myQuery;
        name = myQuery.getGoodUse();
        txtName.setText(name);
        // The int quantity is written back as text, so onClick's parse of the same field succeeds
        // if it is left untouched.
        editNum.setText(String.valueOf(myQuery.getGoodNum()));
        unit=myQuery.getGoodUnit();
        txtUnit.setText(unit);
        sAddress=myQuery.getDetailAddress();
        sprovince=myQuery.getToProvince();
        scity=myQuery.getToCity();
        sarea=myQuery.getToArea();
        txtStart.setText(sprovince+scity+sarea+sAddress);
        eprovince=myQuery.getGoodProvince();
        ecity=myQuery.getGoodCity();
        earea=myQuery.getGoodArea();
        txtEnd.setText(eprovince+ecity+earea);
    }

    private void initCityPicker() {
        // A new task is built on every tap of the destination row.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMessage("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A pick without a county is ignored, so the previous destination and its label
                // stay as they were.
                if (county != null) {
                    eprovince = province.getAreaName();
                    ecity = city.getAreaName();
                    earea = county.getAreaName();
                    txtEnd.setText(eprovince + ecity + earea);
                }
            }
        });
        task.execute("浙江", "杭州", "余杭");
    }

    private String getTrimText(EditText editText) {
        // Trimming makes input of only spaces count as empty in onClick's quantity check.
        return editText.getText().toString().trim();
    }

    @Subscribe
    public void closeEv(CloseEvent close) {
        // Any CloseEvent posted on the bus while this activity is registered closes it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initViews, so the bus stops delivering
        // to this finished activity.
        AppService.getBus().unregister(this);
    }
}
