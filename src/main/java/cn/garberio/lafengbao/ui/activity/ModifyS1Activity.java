/*
 * Collects the first step of a logistics company certification: company name, detailed address,
 * contact phone, region, a grid of company photos, a business licence image and a road transport
 * permit image. initViews registers on the event bus, builds the shared photo bottom sheet and
 * asks the presenter for saved data, which initInfo writes into the form before showing the review
 * status dialog. An image pick goes from the bottom sheet through CropImageUtil to
 * onActivityResult, which stores path and calls fetchAliOss; uploadImg uploads that file and uses
 * photoStatus to choose which slot gets the URL. The shared company object gathers every value
 * until the Next button validates it and passes it to ModifyS2Activity as the "info" extra, and a
 * CloseEvent on the bus finishes this screen.
 */
package cn.garberio.lafengbao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.event.PhotoEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.ui.adapter.APostAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.ModifyS1MvpView;
import cn.garberio.lafengbao.ui.presenter.ModifyS1Presenter;
import cn.garberio.lafengbao.ui.widget.AddressPickTask;
import cn.garberio.lafengbao.ui.widget.MyItemDecoration;
import cn.garberio.lafengbao.util.AliossUploader;
import cn.garberio.lafengbao.util.BitmapUtils;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ModifyS1Activity extends BaseActivity<ModifyS1MvpView, ModifyS1Presenter> implements ModifyS1MvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    @BindView(R.id.img_permit)
    ImageView imgPermit;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.edit_contact)
    EditText editContact;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    /**
     * Company photo URLs. The adapter is built on this same list, so every change must be followed
     * by notifyDataSetChanged. On Next it is joined with commas into the company cover, and
     * initInfo rebuilds it by splitting the cover on commas.
     */
    private List<String> urls = new ArrayList<>();
    private APostAdapter adapter;
    private CropImageUtil mCropImageUtil;

    private BottomSheet mSheet;
    /**
     * Request code sent with both permission requests in this class.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;
    private int photoStatus = 0;   //0 是公司照片 1 是营业执照 2 是道路运输许可证

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_s1;
    }

    @Override
    protected void initViews() {


        // Registration lets takePhoto receive PhotoEvent and closeEv receive CloseEvent; onDestroy
        // undoes it.
        AppService.getBus().register(this);

        txtTitle.setText("物流企业认证");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Six columns, and the item decoration is given the same count of 6.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        recycler.setLayoutManager(layoutManager);

        adapter = new APostAdapter(this, urls);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new MyItemDecoration(6));

        rlLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCityPicker();
            }
        });


        mCropImageUtil = new CropImageUtil(this);

        // Camera and storage permissions are requested together if either one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        }

        // One sheet serves all three image slots. Each caller sets photoStatus when it opens the
        // sheet, and the album or camera result comes back through onActivityResult.
        mSheet = new BottomSheet.Builder(this).title("上传图片").sheet(R.menu.pop_photo).listener((dialog, which) -> {
            switch (which) {
                case R.id.choose_photo: {
                    mCropImageUtil.openAlbums();
                    break;
                }
                case R.id.take_photo: {
                    mCropImageUtil.openCamera();
                    break;
                }
                default:
                    break;
            }
        }).build();

        // mPresenter is the instance created in obtainPresenter.
        mPresenter.getInfo();

        imgLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheet.show();
                // photoStatus is set right after show, but before any pick can return, so the
                // upload still lands in the licence slot.
                photoStatus = 1;
            }
        });
        imgPermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheet.show();
                photoStatus = 2;
            }
        });

        txtNext.setOnClickListener(this);


        // Built once with only an OK button; initInfo sets its message each time data arrives.
        dialog = new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();


    }

    @Override
    public void uploadImg(AliOss aliOss) {

        // The upload reads the path field that onActivityResult set before it called fetchAliOss.
        // The result is routed by photoStatus as it stands when the upload starts.
        final int status = photoStatus;
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(String url) {
                // 0 appends to the company photo list, 1 sets the business licence, and 2 sets the
                // road transport permit. Any other value is dropped. The adapter's list and the views
                // are changed with runOnUiThread because the UI thread reads them.
                switch (status) {
                    case 0: {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                urls.add(url);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;

                    case 1: {
                        // The company field is written on the upload callback's thread, and only
                        // the image load is posted to the UI thread.
                        company.setLicense(url);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(ModifyS1Activity.this).load(url).dontAnimate().centerCrop().into(imgLicense);
                            }
                        });
                    }
                    break;

                    case 2: {
                        company.setRoadTransportLicense(url);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(ModifyS1Activity.this).load(url).dontAnimate().centerCrop().into(imgPermit);
                            }
                        });
                    }


                    break;
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure a network error tip is shown, and the slot and the company fields
                // stay as they were.
                showTipMessage("网络错误");
            }
        });
    }

    /**
     * Opens the sheet for the company photo slot (status 0). On API 23 and above, runtime
     * permissions are checked first; if either is missing, the request is made and the sheet is
     * not opened, so the user has to trigger it again.
     */
    @Subscribe
    public void takePhoto(PhotoEvent photoEvent) {

        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            } else {
                photoStatus = 0;
                mSheet.show();
            }
        } else {
            photoStatus = 0;
            mSheet.show();
        }


    }

    @Override
    protected ModifyS1MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ModifyS1Presenter obtainPresenter() {
        mPresenter = new ModifyS1Presenter();
        return mPresenter;
    }

    /**
     * Trimming means input made only of whitespace counts as empty in the checks below.
     */
    private String getTrimText(EditText edit) {
        return edit.getText().toString().trim();
    }

    /**
     * The checks run in this order: name, address, at least one photo, contact, region, licence,
     * permit. The first failure shows its tip and returns, so the company object changes only
     * after every check passes.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(getTrimText(editCompanyName))) {
            showTipMessage("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(getTrimText(editAddress))) {
            showTipMessage("请输入详细地址");
            return;
        }
        if (urls.size() < 1) {
            showTipMessage("请上传企业形象照片");
            return;
        }

        if (TextUtils.isEmpty(getTrimText(editContact))) {
            showTipMessage("请输入业务电话");
            return;
        }

        // The region counts as set when the province is non-empty, whether it came from initInfo
        // or from the city picker.
        if (TextUtils.isEmpty(company.getProvince())) {
            showTipMessage("请选择地区");
            return;
        }
        if (TextUtils.isEmpty(company.getLicense())) {
            showTipMessage("请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(company.getRoadTransportLicense())) {
            showTipMessage("请上传许可证");
            return;
        }

        company.setCompanyName(getTrimText(editCompanyName));
        company.setAddress(getTrimText(editAddress));
        company.setContact(getTrimText(editContact));
        // Example: urls [a, b] builds "a,b," and the substring drops the last character to give
        // "a,b".
        if (!urls.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String url : urls) {
                builder.append(url + ",");
            }
            // The earlier check guarantees at least one entry, so this only strips the trailing
            // comma.
            company.setCover(builder.toString().substring(0, builder.toString().length() - 1));
        }
        Bundle bundle = new Bundle();
        // ModifyS2Activity reads this same key in its initViews.
        bundle.putParcelable("info", company);
        Log.d("####", company.toString());
        CommonUtil.startActivity(this, v, ModifyS2Activity.class, bundle);
    }

    /**
     * Shared form state. initInfo replaces the whole object, so values set before the info arrives
     * are dropped.
     */
    Company company = new Company();

    AlertDialog dialog;

    /**
     * Fills every field from the saved company. The photo grid is replaced only when cover is
     * non-empty; for example, "a,b" becomes [a, b]. Status 0 reads as not yet reviewed and 1 as
     * approved. Any other value reads as rejected, with the reason appended when one is present.
     * The dialog is shown on every call.
     */
    @Override
    public void initInfo(Company info) {
        company = info;
        editCompanyName.setText(company.getCompanyName());
        editAddress.setText(company.getAddress());
        txtLocation.setText(company.getProvince() + company.getCity() + company.getArea());
        editContact.setText(company.getContact());
        Glide.with(this).load(company.getLicense()).dontAnimate().centerCrop().into(imgLicense);
        Glide.with(this).load(company.getRoadTransportLicense()).dontAnimate().centerCrop().into(imgPermit);
        if (!TextUtils.isEmpty(company.getCover())) {
            urls.clear();
            urls.addAll(Arrays.asList(company.getCover().split(",")));
            adapter.notifyDataSetChanged();
        }

        if (company.getStatus() == 0) {
            dialog.setMessage("您的认证还未审核");
        } else if (company.getStatus() == 1) {
            dialog.setMessage("您的认证审核已通过");
        } else {
            if(!TextUtils.isEmpty(company.getReason())){
                dialog.setMessage("您的认证审核未通过\n原因：" + company.getReason());
            }else {
                dialog.setMessage("您的认证审核未通过");
            }
        }
        dialog.show();


    }

    /**
     * Local path of the most recent picked image, written by onActivityResult and read by
     * uploadImg.
     */
    String path;

    /**
     * The sheet is dismissed whatever the outcome. Cancelled or failed results stop here. A null
     * URI from CropImageUtil means nothing is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSheet.isShowing()) {
            mSheet.dismiss();
        }
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        mCropImageUtil.onResult(false, requestCode, resultCode, data);
        Uri imageUri;
        if ((imageUri = mCropImageUtil.getUri()) != null) {
            path = BitmapUtils.getSinglePath(CommonUtil.getPath(this, imageUri));
            mPresenter.fetchAliOss();
        }


    }

    /**
     * The picker shows province, city and county and is started with the three area names passed
     * to execute. A pick without a county is ignored. Otherwise the three names are joined into
     * txtLocation and written one by one into the company.
     */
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
                if (county == null) {
                    return;
                }
                txtLocation.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                company.setProvince(province.getAreaName());
                company.setCity(city.getAreaName());
                company.setArea(county.getAreaName());
            }
        });
        task.execute("浙江", "杭州", "余杭");
    }

    /**
     * ModifyS2Activity posts this after a successful submit, so this first step also closes.
     */
    @Subscribe
    public void closeEv(CloseEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        AppService.getBus().unregister(this);
    }
}
