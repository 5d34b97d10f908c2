/*
 * Asks for one goods name and returns it to the caller under the key name with RESULT_OK. The
 * confirm button routes to onClick, which rejects blank input with a tip, closes the soft keyboard
 * and finishes. There is no presenter or view interface, so both obtain methods return null.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.base.MvpView;
import cn.garberio.lafengbao.ui.base.Presenter;
import cn.garberio.lafengbao.util.common.CommonUtil;

/**
 * 添加常用货物名称
 */

public class AddNameActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_name;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("设置常用名称");

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Confirm taps are handled by this activity's onClick.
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
        // Whitespace-only input counts as blank because the text is trimmed first.
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            showTipMessage("请输入货物名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", edit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        // The keyboard is closed before finish, while this activity's window is still up.
        CommonUtil.closeKeyboard(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
