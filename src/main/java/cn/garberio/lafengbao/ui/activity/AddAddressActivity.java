/*
 * Lets the user pick a province, city and county and type a street address, then returns all four
 * to the caller as activity-result extras. Tapping the region row runs an AddressPickTask whose
 * callback stores the three names and shows them. The confirm button routes to onClick, which
 * validates the input and finishes with RESULT_OK.
 */
package cn.garberio.lafengbao.ui.activity;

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
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.ui.widget.AddressPickTask;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;

    /**
     * These stay empty until a pick that includes a county, and onClick treats an empty province
     * as nothing picked.
     */
    private String sprovince = "";
    private String scity = "";
    private String sarea = "";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("设置常用地址");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCityPicker();
            }
        });

        // The activity itself handles the confirm tap in onClick below.
        txtConfirm.setOnClickListener(this);
    }

    @Override
    protected MvpView obtainMvpView() {
        return null;
    }

    @Override
    protected Presenter obtainPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order, region first and then the trimmed text, so only one tip shows
        // per tap.
        if (TextUtils.isEmpty(sprovince)) {
            showTipMessage("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            showTipMessage("请输入详细地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("province", sprovince);
        intent.putExtra("city", scity);
        intent.putExtra("area", sarea);
        // The trimmed text is sent, so leading or trailing spaces are not returned.
        intent.putExtra("address", edit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }

    private void initCityPicker() {
        final AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMessage("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A pick without a county leaves the earlier values and the label unchanged.
                if (county != null) {
                    sprovince = province.getAreaName();
                    scity = city.getAreaName();
                    sarea = county.getAreaName();
                    txtStart.setText(sprovince + scity + sarea);
                }
            }
        });
        // Starts the task with three fixed place names as its arguments; the results arrive
        // through the callback above.
        task.execute("浙江", "杭州", "余杭");
    }

}
