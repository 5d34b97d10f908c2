/*
 * Shows one inquiry found by the "id" extra of the starting intent. initViews asks
 * QueryDetailPresenter for its details when that id is positive. The presenter returns the record
 * through initDetail, which fills the text fields, the picture grid and the banner. It also stores
 * phone, creatorId and role for later clicks. onClick handles the call, reply and creator-profile
 * taps. Calling and replying need a logged-in user (sUid not 0) whose sRole is 2. The
 * creator-profile tap checks only sRole. Until initDetail runs, phone, creatorId and role keep
 * their empty defaults, so those taps do nothing.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.adapter.SmallPicAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.QueryDetailMvpView;
import cn.garberio.lafengbao.ui.presenter.QueryDetailPresenter;
import cn.garberio.lafengbao.ui.widget.BannerLayout;
import cn.garberio.lafengbao.util.SBUtil;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryDetailActivity extends BaseActivity<QueryDetailMvpView, QueryDetailPresenter> implements QueryDetailMvpView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_title_2)
    TextView txtTitle2;
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_unit)
    TextView txtUnit;
    @BindView(R.id.txt_detail_address)
    TextView txtDetailAddress;
    @BindView(R.id.txt_to_address)
    TextView txtToAddress;
    @BindView(R.id.txt_arrive)
    TextView txtArrive;
    @BindView(R.id.txt_fare)
    TextView txtFare;
    @BindView(R.id.txt_pay)
    TextView txtPay;
    @BindView(R.id.txt_total_num)
    TextView txtTotalNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_supplement)
    TextView txtSupplement;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.txt_xpxx)
    TextView txtXpxx;
    @BindView(R.id.txt_reply)
    TextView txtReply;
    @BindView(R.id.txt_know)
    TextView txtKnow;

    @BindView(R.id.img_call)
    ImageView imgCall;

    /**
     * The inquiry ID read from the intent. It stays 0 when absent, and then no detail is
     * requested.
     */
    private int id = 0;
    /**
     * Set in initDetail. Tested with TextUtils.isEmpty, so an empty or null number blocks the
     * call.
     */
    private String phone = "";

    /**
     * The inquiry creator's ID from initDetail. The creator tap opens a profile only when it is
     * above 0.
     */
    private int creatorId = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_detail;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("询盘详情");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All three views send their clicks to onClick below, which switches on the view ID.
        txtKnow.setOnClickListener(this);
        imgCall.setOnClickListener(this);
        txtReply.setOnClickListener(this);
        // Bundle.getInt gives 0 when "id" is missing, which matches the default here.
        if(getIntent().getExtras() != null){
            id = getIntent().getExtras().getInt("id");
        }
        if(id > 0){
            mPresenter.getDetail(id);
        }
    }

    @Override
    protected QueryDetailMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected QueryDetailPresenter obtainPresenter() {
        mPresenter = new QueryDetailPresenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_call:
                // Like a reply, a call needs a login and sRole 2. phone is empty until initDetail
                // runs or when the inquiry has none, and then the tap does nothing. ACTION_DIAL only
                // opens the dialer with the number filled in.
                if(GenApplication.sUid == 0){
                    CommonUtil.startActivity(this,v,LoginActivity.class,null);
                }else if(GenApplication.sRole != 2){
                    CommonUtil.showToastTip("仅限物流行业，您尚未认证！");
                }else if(!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            // Unlike the call and reply taps, this checks only the role, not the login state.
            case R.id.txt_know:
                if(GenApplication.sRole != 2){
                    CommonUtil.showToastTip("仅限物流行业，您尚未认证！");
                }else {
                    if (creatorId > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", creatorId);
                        // role is the creator's role from the record. Role 2 opens the company
                        // page, and any other value opens the personal page.
                        if (role == 2) {
                            CommonUtil.startActivity(this, v, CompanyDetailActivity.class, bundle);
                        } else {
                            CommonUtil.startActivity(this, v, PersonalInfoActivity.class, bundle);
                        }
                    }
                }
                break;
            // A reply needs a login and sRole 2, like a call. AddCommentActivity receives this
            // inquiry's own id.
            case R.id.txt_reply:
                if(GenApplication.sUid == 0){
                    CommonUtil.startActivity(this,v,LoginActivity.class,null);
                }else {
                    if(GenApplication.sRole != 2){
                        CommonUtil.showToastTip("仅限物流行业，您尚未认证！");
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        CommonUtil.startActivity(this, v, AddCommentActivity.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * The creator's role from initDetail, used by the creator tap to choose a profile screen. It
     * stays 0 until the record arrives.
     */
    int role = 0;

    @Override
    public void initDetail(MyQuery myQuery) {
        phone = myQuery.getPhone();
        creatorId = myQuery.getCreater();
        // Format is "toCity toArea->goodCity goodArea".
        txtTitle2.setText(myQuery.getToCity() + " " + myQuery.getToArea() + "->" + myQuery.getGoodCity() + " " + myQuery.getGoodArea());
        txtName.setText("货物名称：" + myQuery.getGoodUse());
        txtNum.setText("数量：" + myQuery.getGoodNum());
        txtUnit.setText("单位：" + myQuery.getGoodUnit());
        // Each optional field still shows its label when the value is empty, so the row layout
        // never changes.
        if (!TextUtils.isEmpty(myQuery.getDetailAddress())) {
            txtDetailAddress.setText("装货详址：" + myQuery.getDetailAddress());
        } else {
            txtDetailAddress.setText("装货详址：");
        }

        if (!TextUtils.isEmpty(myQuery.getToAddress())) {
            txtToAddress.setText("导航地址：" + myQuery.getToAddress());
        } else {
            txtToAddress.setText("导航地址：");
        }
        txtArrive.setText("到达方式：" + SBUtil.getArriveType(myQuery.getArriveType()));
        // getFreight can be null. The null check keeps it from reaching SBUtil.getFreight.
        if (myQuery.getFreight() != null) {
            txtFare.setText("运费包括：" + SBUtil.getFreight(myQuery.getFreight()));
        } else {
            txtFare.setText("运费包括：");
        }
        txtPay.setText("付款方式：" + SBUtil.getPayType(myQuery.getPayType()));
        // A total of 0 or less shows only the label, not a zero.
        if (myQuery.getTotalNum() > 0) {
            txtTotalNum.setText("总件数：" + myQuery.getTotalNum());
        } else {
            txtTotalNum.setText("总件数：");
        }
        // goodTime and created are both formatted by DateFormatter.getLongTime.
        txtTime.setText("装车时间：" + DateFormatter.getLongTime(myQuery.getGoodTime()));
        if (!TextUtils.isEmpty(myQuery.getTitle())) {
            txtSupplement.setText("补充部分：" + myQuery.getTitle());
        } else {
            txtSupplement.setText("补充部分：");
        }

        txtPublish.setText("发布时间：" + DateFormatter.getLongTime(myQuery.getCreated()));
        role = myQuery.getRole();
        // The leave count is rendered in red after the label.
        txtReply.setText(Html.fromHtml("回   复<font color='#FF0000'>"+myQuery.getLeaveNum() + "</font>"));
        // getGoodCover is a comma-separated URL list. The grid gets the whole string in 6 columns,
        // and the banner gets the split list, one page each. An empty cover leaves both untouched.
        if(!TextUtils.isEmpty(myQuery.getGoodCover())){
            // The grid has 6 columns. With 8 covers, SmallPicAdapter's cells fill two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(QueryDetailActivity.this,6);
            recycler.setLayoutManager(layoutManager);
            SmallPicAdapter adapter = new SmallPicAdapter(QueryDetailActivity.this,myQuery.getGoodCover());
            recycler.setAdapter(adapter);

            List<String> urls = new ArrayList<>();
            // "a.jpg,b.jpg" splits into two URLs. The list is copied into an ArrayList so it is
            // not the fixed-size list that Arrays.asList returns.
            urls.addAll(Arrays.asList(myQuery.getGoodCover().split(",")));
            banner.setViewUrls(urls);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate returns and fills every @BindView field of
        // this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
