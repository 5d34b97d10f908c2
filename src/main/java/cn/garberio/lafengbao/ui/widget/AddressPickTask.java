package cn.garberio.lafengbao.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Loads the region list from assets/city.json in the background, then shows a province / city /
 * county picker. execute takes the names it opens at, e.g. execute("浙江", "杭州", "余杭"); each
 * selects the first entry whose name starts with it ("浙江省"), or the first entry when none does.
 * "确定" hands the picked regions to the Callback; when the county column is hidden the county is
 * null. When the file can't be read or parsed, onAddressInitFailed is called instead and nothing
 * is shown.
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {
    private Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... names) {
        selectedProvince = names.length > 0 ? names[0] : null;
        selectedCity = names.length > 1 ? names[1] : null;
        selectedCounty = names.length > 2 ? names[2] : null;
        try (InputStream in = activity.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return JSON.parseArray(out.toString("UTF-8"), Province.class);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        showPicker(provinces);
    }

    private void showPicker(final List<Province> provinces) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provinceWheel = addWheel(layout);
        final NumberPicker cityWheel = addWheel(layout);
        final NumberPicker countyWheel = addWheel(layout);
        // A hidden province column keeps the province it was opened at.
        if (hideProvince) {
            provinceWheel.setVisibility(View.GONE);
        }
        if (hideCounty) {
            countyWheel.setVisibility(View.GONE);
        }

        Province province = provinces.get(fill(provinceWheel, provinces, selectedProvince));
        City city = province.getCities().get(fill(cityWheel, province.getCities(), selectedCity));
        fill(countyWheel, city.getCounties(), selectedCounty);

        // Changing a column resets the columns right of it to their first entry.
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<City> cities = provinces.get(newVal).getCities();
                fill(cityWheel, cities, null);
                fill(countyWheel, cities.get(0).getCounties(), null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(countyWheel, provinces.get(provinceWheel.getValue()).getCities().get(newVal).getCounties(), null);
            }
        });

        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Province province = provinces.get(provinceWheel.getValue());
                        City city = province.getCities().get(cityWheel.getValue());
                        County county = hideCounty ? null : city.getCounties().get(countyWheel.getValue());
                        callback.onAddressPicked(province, city, county);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Shows the names of areas (their toString) and selects the first that starts with name.
     * Returns the selected index.
     */
    private static int fill(NumberPicker wheel, List<?> areas, String name) {
        String[] names = new String[areas.size()];
        int selected = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(areas.get(i));
            if (selected == -1 && name != null && names[i].startsWith(name)) {
                selected = i;
            }
        }
        // Displayed values are cleared first: a shorter array than the old range would not fit.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(selected, 0));
        return Math.max(selected, 0);
    }

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
