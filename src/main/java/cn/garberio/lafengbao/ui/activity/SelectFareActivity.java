/*
 * Lets the user choose which charges a freight price includes and returns that choice to the
 * caller. Three rows toggle the 0/1 flags intervalFreight, transfer and insurance. After each
 * toggle, initPic redraws all three tick icons from the flags. Confirm packs the flags and the
 * free-text field into a Freight object and finishes with it as the "topic" result extra.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.model.pojo.Freight;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

public class SelectFareActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_qu)
    ImageView imgQu;
    @BindView(R.id.img_zh)
    ImageView imgZh;
    @BindView(R.id.img_in)
    ImageView imgIn;
    @BindView(R.id.ll_qu)
    LinearLayout llQu;
    @BindView(R.id.ll_zh)
    LinearLayout llZh;
    @BindView(R.id.ll_in)
    LinearLayout llIn;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_fare;
    }

    /**
     * Each flag is only ever 0 or 1. They start at 0 and change only through the 1 - x toggles
     * below, where 1 - 0 = 1 and 1 - 1 = 0, so each tap flips that row.
     */
    private int transfer = 0, insurance = 0, intervalFreight = 0;

    @Override
    protected void initViews() {
        txtTitle.setText("运费包括");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intervalFreight = 1 - intervalFreight;
                initPic();
            }
        });

        llZh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer = 1 - transfer;
                initPic();
            }
        });

        llIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insurance = 1 - insurance;
                initPic();
            }
        });
        txtConfirm.setOnClickListener(this);
    }

    /**
     * Sets every icon from its flag, not just the tapped one: 0 shows ic_select and 1 shows
     * ic_select_s.
     */
    private void initPic() {
        if (intervalFreight == 0)
            imgQu.setImageResource(R.mipmap.ic_select);
        else
            imgQu.setImageResource(R.mipmap.ic_select_s);

        if (transfer == 0)
            imgZh.setImageResource(R.mipmap.ic_select);
        else
            imgZh.setImageResource(R.mipmap.ic_select_s);

        if (insurance == 0)
            imgIn.setImageResource(R.mipmap.ic_select);
        else
            imgIn.setImageResource(R.mipmap.ic_select_s);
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
        // putExtra accepts Freight only if it is Serializable or Parcelable. The caller reads it
        // back from the "topic" key.
        Freight freight = new Freight();
        freight.setIntervalFreight(intervalFreight);
        freight.setTransfer(transfer);
        freight.setInsurance(insurance);
        freight.setOther(getEditInfo());

        Intent intent = new Intent();
        intent.putExtra("topic", freight);
        setResult(RESULT_OK, intent);

        // Hides the keyboard opened by the text field before the screen closes.
        CommonUtil.closeKeyboard(this);

        finish();
    }

    /**
     * Returns the trimmed text, so blank or whitespace-only input gives an empty string and
     * surrounding spaces are never kept.
     */
    private String getEditInfo() {
        return TextUtils.isEmpty(edit.getText().toString().trim()) ? "" : edit.getText().toString().trim();
    }
}
