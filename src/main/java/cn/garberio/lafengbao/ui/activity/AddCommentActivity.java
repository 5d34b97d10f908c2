/*
 * Lets the user leave a message on an item identified by an int id from the launching intent. The
 * presenter supplies ready-made phrases through initList, and tapping one copies it into the text
 * box. The send button posts the trimmed text with the id; on success the screen shows a tip and
 * closes.
 */
package cn.garberio.lafengbao.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.ui.adapter.LeaveACommentAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.AddCommentMvpView;
import cn.garberio.lafengbao.ui.presenter.AddCommentPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddCommentActivity extends BaseActivity<AddCommentMvpView, AddCommentPresenter> implements AddCommentMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Stays 0 when the intent has no extras, and onClick refuses to send while it is below 1.
     */
    private int id = 0;
    /**
     * Shared with the adapter, so initList refills it in place rather than replacing it.
     */
    List<String> words = new ArrayList<>();
    LeaveACommentAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reply;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("留言");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getInt("id");
        }

        button.setOnClickListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaveACommentAdapter(this, words, new LeaveACommentAdapter.onItemClickListener() {
            @Override
            public void onItemClick(String info) {
                edit.setText(info);
            }
        });
        recycler.setAdapter(adapter);
        // Needs mPresenter already set by obtainPresenter; the phrases come back through initList.
        mPresenter.getComments();
    }

    @Override
    protected AddCommentMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected AddCommentPresenter obtainPresenter() {
        mPresenter = new AddCommentPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Both guards return silently with no tip, so a missing id or blank text sends nothing.
        if (id < 1) {
            return;
        }
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            return;
        }
        mPresenter.addComment(edit.getText().toString().trim(), id);
    }

    @Override
    public void success() {
        showTipMessage("留言成功");
        finish();
    }

    @Override
    public void initList(List<String> strings) {
        // Clearing first replaces the old phrases instead of adding to them.
        words.clear();
        words.addAll(strings);
        adapter.notifyDataSetChanged();
    }
}
