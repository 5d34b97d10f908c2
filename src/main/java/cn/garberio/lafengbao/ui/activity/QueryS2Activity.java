/*
 * Collects the second step of an inquiry form (delivery address, arrival type, freight terms,
 * payment type, piece count, title, fulfilment time and photos) and submits it through
 * QueryS2Presenter. initViews fills the form from a MyQuery passed as the "info" extra, or starts
 * a new one, and wires each row to a picker or a child activity. Child results arrive in
 * onActivityResult, which updates the shared fields. Photos follow a chain: a PhotoEvent opens the
 * photo sheet, the picked image's path is stored, the presenter fetches OSS credentials and
 * uploadImg appends the uploaded URL to the adapter's list. onClick copies every field back into
 * myQuery and sends it as a new or an updated inquiry.
 */
package cn.garberio.lafengbao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DateTimePicker;
import cn.addapp.pickers.picker.SinglePicker;
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.event.PhotoEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Freight;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.ui.adapter.APostAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.QueryS2MvpView;
import cn.garberio.lafengbao.ui.presenter.QueryS2Presenter;
import cn.garberio.lafengbao.ui.widget.MyItemDecoration;
import cn.garberio.lafengbao.util.AliossUploader;
import cn.garberio.lafengbao.util.BitmapUtils;
import cn.garberio.lafengbao.util.SBUtil;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;
import cn.garberio.lafengbao.util.common.DateFormatter;

import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QueryS2Activity extends BaseActivity<QueryS2MvpView, QueryS2Presenter> implements QueryS2MvpView {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.txt_arrive_type)
    TextView txtArriveType;
    @BindView(R.id.rl_arrive_type)
    RelativeLayout rlArriveType;
    @BindView(R.id.txt_fare)
    TextView txtFare;
    @BindView(R.id.rl_fare)
    RelativeLayout rlFare;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.rl_pay_type)
    RelativeLayout rlPayType;
    @BindView(R.id.edit_total_num)
    EditText editTotalNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_add)
    EditText editAdd;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    private BottomSheet mSheet;
    /**
     * Uploaded image URLs; the same list instance is handed to APostAdapter, so adding to it and
     * notifying the adapter is how thumbnails appear.
     */
    private List<String> urls = new ArrayList<>();
    /**
     * Local file of the picked image, set in onActivityResult and read later by uploadImg once the
     * OSS credentials arrive.
     */
    String path;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;
    /**
     * Serialized Freight sent with the inquiry; replaced by the JSON of the freight picked in
     * SelectFareActivity.
     */
    String freight;
    private APostAdapter adapter;
    private CropImageUtil mCropImageUtil;
    /**
     * -1 means no choice; otherwise 1 to 3, the picker index plus one, and it is submitted as is.
     */
    int arriveType = -1;
    /**
     * -1 means no choice; otherwise the raw picker index 0 to 2.
     */
    int payType = -1;
    /**
     * Fulfilment time in epoch milliseconds; 0 means not yet chosen, and onClick refuses to submit
     * while it is below 1.
     */
    private long goodTime = 0;
    private String naviAddress = "";
    private MyQuery myQuery;

    DateTimePicker datePicker;
    SinglePicker<String> arriveTypePicker;
    SinglePicker<String> payPicker;//支付方式选择器

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_s22;
    }

    @Override
    protected void initViews() {
        // Registration is needed for takePhoto to receive PhotoEvent; it is undone in onDestroy.
        AppService.getBus().register(this);
        txtTitle.setText("询盘");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtAddress.setText(Html.fromHtml("发货地址导航 <font color='#999999'><small>(可忽略)</small></font>"));
        txtArriveType.setText(Html.fromHtml("到货方式 <font color='#999999'><small>(可忽略)</small></font>"));
        txtFare.setText(Html.fromHtml("运费包括 <font color='#999999'><small>(可忽略)</small></font>"));
        txtPayType.setText(Html.fromHtml("付款方式 <font color='#999999'><small>(可忽略)</small></font>"));
        txtTime.setText(Html.fromHtml("履行时间 <font color='#FF0000'><big>*</big></font>"));
        editTotalNum.setHint(Html.fromHtml("件数 <small>(可忽略)</small>"));

        // A passed MyQuery means editing an existing inquiry; without extras a blank one is filled
        // and later sent as new.
        if (getIntent().getExtras() != null) {
            myQuery = getIntent().getExtras().getParcelable("info");
        } else {
            myQuery = new MyQuery();
        }

        // Default freight for a query without one: an empty Freight whose other text is blank, in
        // its toString form.
        Freight emptyFreight = new Freight();
        emptyFreight.setOther("");
        freight = emptyFreight.toString();

        // Only a query with a positive id is copied into the form, matching the update branch in
        // onClick.
        if (myQuery != null && myQuery.getId() > 0) {
            freight = myQuery.getFreight();
            initTxtFare(freight);

            naviAddress = myQuery.getToAddress();
            if (!TextUtils.isEmpty(naviAddress))
                txtAddress.setText(naviAddress);

            payType = myQuery.getPayType();
            if (!TextUtils.isEmpty(SBUtil.getPayType(myQuery.getPayType())))
                txtPayType.setText(SBUtil.getPayType(myQuery.getPayType()));

            arriveType = myQuery.getArriveType();
            // These codes match the arriveTypePicker order, because its listener stores index + 1.
            if (arriveType == 1) {
                txtArriveType.setText("直达对方");
            } else if (arriveType == 2) {
                txtArriveType.setText("到附近卸货点");
            } else if (arriveType == 3) {
                txtArriveType.setText("到达卸货点再中转");
            }

            // A total of zero or less, such as the -1 stored for a blank field, shows as an empty
            // box.
            if (myQuery.getTotalNum() > 0) {
                editTotalNum.setText(String.valueOf(myQuery.getTotalNum()));
            } else {
                editTotalNum.setText("");
            }
            editAdd.setText(myQuery.getTitle());
            goodTime = myQuery.getGoodTime();
            txtTime.setText(DateFormatter.getLongTime(goodTime));

            // The cover is stored as comma-separated URLs; splitting it rebuilds the list that
            // onClick joins again.
            if (!TextUtils.isEmpty(myQuery.getGoodCover())) {
                urls.clear();
                urls.addAll(Arrays.asList(myQuery.getGoodCover().split(",")));
            }
        }



        // Six thumbnails per row, with the item decoration given the same column count.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recycler.setLayoutManager(layoutManager);
        adapter = new APostAdapter(this, urls);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new MyItemDecoration(6));
        mCropImageUtil = new CropImageUtil(this);

        mSheet = new BottomSheet.Builder(this)
                .title("上传图片")
                .sheet(R.menu.pop_photo)
                .listener(new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                            case R.id.choose_photo: // 从相册中选择
                                mCropImageUtil.openAlbums();
                                break;
                            case R.id.take_photo: // 拍摄照片
                                mCropImageUtil.openCamera();
                                break;
                        }
                    }
                }).build();

        txtConfirm.setOnClickListener(this);
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // The destination city is passed to SearchActivity; its answer returns under
                // request code 666.
                extras.putString("info", myQuery.getToCity());
                CommonUtil.startActivityForResult(QueryS2Activity.this, rlAddress, SearchActivity.class, extras, 666);
            }
        });

        rlArriveType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arriveTypePicker.show();
            }
        });

        rlPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPicker.show();
            }
        });

        ArrayList<String> arriveTypes = new ArrayList<String>();
        arriveTypes.add("直达对方");
        arriveTypes.add("到附近卸货点");
        arriveTypes.add("到达卸货点再中转");

        arriveTypePicker = new SinglePicker<>(this, arriveTypes);
        arriveTypePicker.setItemWidth(240);

        arriveTypePicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtArriveType.setText(item);
                arriveType = index + 1;
            }
        });

        ArrayList<String> pays = new ArrayList<String>();
        pays.add("发货前付款");
        pays.add("到达目的地付款");
        pays.add("到卸货点后支付");


        payPicker = new SinglePicker<>(this, pays);
        payPicker.setItemWidth(240);

        payPicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtPayType.setText(item);
                // Unlike arrival type, payment type keeps the zero-based index, so the three
                // choices are 0, 1 and 2.
                payType = index;
            }
        });

        rlFare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SelectFareActivity answers under request code 888 with a Freight parcel.
                CommonUtil.startActivityForResult(QueryS2Activity.this, rlFare, SelectFareActivity.class, null, 888);
            }
        });

        initDatePicker();
    }

    /**
     * Runs after the presenter fetches OSS credentials, and uploads the file at path. The success
     * callback adds the URL and refreshes the adapter through runOnUiThread.
     */
    @Override
    public void uploadImg(AliOss aliOss) {
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        urls.add(url);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                showTipMessage("网络错误");
            }
        });
    }

    private void initDatePicker() {
        // The moment the picker is built; its year is used both as the range anchor and as the
        // year of every picked time.
        final Calendar now = Calendar.getInstance();

        // month/day wheels with a 24-hour time wheel
        datePicker = new DateTimePicker(this, 2, 3);
        datePicker.setCanLoop(false);
        datePicker.setWheelModeEnable(true);
        datePicker.setTopPadding(15);
        datePicker.setTimeRangeStart(0, 0);
        datePicker.setTimeRangeEnd(23, 59);

        // Allows picking up to the end of the year five years ahead.
        datePicker.setDateRangeEnd(now.get(Calendar.YEAR) + 5, 12, 31);
        datePicker.setWeightEnable(true);
        // Calendar months are zero-based, so adding one gives the picker's month; in March, 2
        // becomes 3 and earlier days are excluded.
        datePicker.setDateRangeStart(now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));

        datePicker.setOnDateTimePickListener(new DateTimePicker.OnMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String month, String day, String hour, String minute) {
                txtTime.setText(now.get(Calendar.YEAR) + "-" + month + "-" + day + " " + hour + ":" + minute);
                // The year is joined with the picker's strings; month "03", day "07", hour "09"
                // and minute "05" give a twelve-digit string that yyyyMMddHHmm reads as one
                // moment.
                String startDate = now.get(Calendar.YEAR) + month + day + hour + minute;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                try {
                    goodTime = sdf.parse(startDate).getTime();
                } catch (ParseException e) {
                    // On a parse failure goodTime keeps its previous value while the label already
                    // shows the new text.
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void success() {
        showTipMessage("询盘提交成功");
        AppService.getBus().post(new CloseEvent());
        CommonUtil.startActivity(this, txtConfirm, MainActivity.class, null);
        finish();
    }

    /**
     * Runs when a PhotoEvent is posted on the app bus while this activity is registered.
     */
    @Subscribe
    public void takePhoto(PhotoEvent event) {
        //获取相机权限
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                mSheet.show();
            }
        } else {
            mSheet.show();
        }
    }

    @Override
    protected QueryS2MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected QueryS2Presenter obtainPresenter() {
        mPresenter = new QueryS2Presenter();
        return mPresenter;
    }

    /**
     * Bound to the confirm button in initViews; the fulfilment time is the only required field.
     */
    @Override
    public void onClick(View v) {
        if (goodTime < 1) {
            showTipMessage("请选履行时间");
        } else {
            StringBuilder buffer = new StringBuilder();
            // Joins URLs with commas and drops the last one; [a, b] gives "a,b,", then "a,b".
            if (!urls.isEmpty()) {
                for (String url : urls) {
                    buffer.append(url + ",");
                }
                myQuery.setGoodCover(buffer.toString().substring(0, buffer.toString().length() - 1));
            } else {
                myQuery.setGoodCover("");
            }
            myQuery.setFreight(freight);
            myQuery.setToAddress(naviAddress);
            myQuery.setPayType(payType);
            myQuery.setArriveType(arriveType);
            // A blank piece count is sent as -1.
            if (!TextUtils.isEmpty(getTrimText(editTotalNum))) {
                // Integer.valueOf expects the trimmed text to be a whole number that fits an int;
                // anything else is refused with a tip.
                try {
                    myQuery.setTotalNum(Integer.valueOf(getTrimText(editTotalNum)));
                } catch (NumberFormatException e) {
                    showTipMessage("请输入正确的总件数");
                    return;
                }
            } else {
                myQuery.setTotalNum(-1);
            }
            myQuery.setTitle(getTrimText(editAdd));
            myQuery.setGoodTime(goodTime);
            // A positive id selects an update of the existing inquiry; otherwise a new one is
            // sent.
            if (myQuery.getId() > 0) {
                mPresenter.updateQuery(myQuery);
            } else {
                mPresenter.sendQuery(myQuery);
            }
        }
    }

    private String getTrimText(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo sheet is closed on any result so it does not remain after returning from the
        // album, camera or another child.
        if (mSheet.isShowing()) {
            mSheet.dismiss();
        }
        // Cancelled results leave every field untouched.
        if (RESULT_OK == resultCode) {
            if (requestCode == 666) {
                naviAddress = data.getStringExtra("info");
                txtAddress.setText(naviAddress);
            } else if (requestCode == 888) {
                Freight pickedFreight = data.getParcelableExtra("topic");
                freight = JSONObject.toJSONString(pickedFreight);
                initTxtFare(freight);
            } else {
                // Any code other than 666 and 888 is treated as an album, camera or crop result
                // and passed to CropImageUtil.
                mCropImageUtil.onResult(false, requestCode, resultCode, data);
                Uri uri = mCropImageUtil.getUri();
                // A null Uri means no image was produced yet, so no upload starts.
                if (uri != null) {
                    path = CommonUtil.getPath(this, uri);
                    path = BitmapUtils.getSinglePath(path);
                    // The presenter answers by calling uploadImg with credentials, which uploads
                    // the path stored just above.
                    mPresenter.fetchAliOss();
                }

            }
        }
    }

    /**
     * Replaces the fare label only when SBUtil yields a non-blank summary, so the optional hint
     * stays for an empty freight.
     */
    private void initTxtFare(String freight) {
        if (!TextUtils.isEmpty(freight) && !TextUtils.isEmpty(SBUtil.getFreight(freight).trim())) {
            txtFare.setText(SBUtil.getFreight(freight));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the bus stops delivering PhotoEvent to a
        // destroyed activity.
        AppService.getBus().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated QueryS2Activity_ViewBinding.
        ButterKnife.bind(this);
    }
}
