/*
 * Second step of the enterprise upgrade flow. It collects an industry category, product, company
 * name, region, street address, contact phone and at least one uploaded photo, then passes them to
 * UpgradeS3Activity as a parcelable UpgradePackage under "info". initCates and uploadImg are the
 * view callbacks that receive the category list and the upload credentials. For each picked photo,
 * onActivityResult stores the file path and asks the presenter for credentials; uploadImg then
 * sends the file and appends the returned URL to urls, which the grid adapter shows. The activity
 * is registered on the app bus from initViews to onDestroy, so a PhotoEvent opens the photo sheet
 * and a CloseEvent finishes the screen.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.event.PhotoEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Category;
import cn.garberio.lafengbao.model.pojo.UpgradePackage;
import cn.garberio.lafengbao.ui.adapter.APostAdapter;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS2MvpView;
import cn.garberio.lafengbao.ui.presenter.UpgradeS2Presenter;
import cn.garberio.lafengbao.ui.widget.AddressPickTask;
import cn.garberio.lafengbao.ui.widget.MyItemDecoration;
import cn.garberio.lafengbao.util.AliossUploader;
import cn.garberio.lafengbao.util.BitmapUtils;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;

import com.cocosw.bottomsheet.BottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UpgradeS2Activity extends BaseActivity<UpgradeS2MvpView,UpgradeS2Presenter> implements UpgradeS2MvpView{
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.rl_category)
    RelativeLayout rlCategory;
    @BindView(R.id.edit_product)
    EditText editProduct;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_contact)
    EditText editContact;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Request code sent with the camera and storage permission request in takePhoto.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;


    /**
     * Built over the same urls list instance, so appending to urls and notifying the adapter is
     * how a new photo appears in the grid.
     */
    private APostAdapter adapter;
    private BottomSheet mSheet;
    private CropImageUtil mCropImageUtil;

    /**
     * URLs of uploaded photos, in upload order; onClick needs at least one and joins them with
     * commas into the cover.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * File path of the latest cropped photo, set in onActivityResult before the credentials fetch
     * and read by uploadImg; each new pick overwrites it.
     */
    String path;
    /**
     * Stays null until initCates receives a non-empty list.
     */
    SinglePicker<String> catePicker;

    /**
     * 0 means no category picked, and onClick rejects any value of 0 or less; the picker sets it
     * together with cateName.
     */
    private int cateId = 0;
    private String cateName = "";

    /**
     * Empty until an address with a county is picked; onClick checks only province, but the picker
     * sets all three together.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_upgrade_s2;
    }

    @Override
    protected void initViews() {
        // Registration lets takePhoto and closeEv receive bus events; onDestroy undoes it.
        AppService.getBus().register(this);

        txtTitle.setText("企业用户升级");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The activity's own onClick validates the form and moves on to the next step.
        next.setOnClickListener(this);

        // Six columns for the photo thumbnails; the item decoration is given the same count.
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

        rlCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no picker until a non-empty category list has arrived.
                if (catePicker != null) {
                    catePicker.show();
                }
            }
        });

        // The crop helper and the sheet must exist before a PhotoEvent can show the sheet; its two
        // entries open the album or the camera through the helper, whose result comes back in
        // onActivityResult.
        mCropImageUtil = new CropImageUtil(this);
        mSheet = new BottomSheet.Builder(this)
                .title("上传图片")//标题
                .sheet(R.menu.pop_photo)//菜单
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case R.id.choose_photo:
                                mCropImageUtil.openAlbums();
                                break;
                            case R.id.take_photo:
                                mCropImageUtil.openCamera();
                                break;
                        }
                    }
                })
                .build();

        // Requests the categories that initCates turns into the picker.
        mPresenter.getCategory();
    }

    @Override
    public void uploadImg(AliOss aliOss) {
        // Uploads the file at path. On success the URL is appended, so it counts toward onClick's
        // photo check; on failure only a tip is shown and urls is unchanged.
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(String url) {
                // The adapter's list and its refresh are changed on the UI thread, which reads
                // them; the upload callback comes on another thread.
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

    @Override
    public void initCates(final List<Category> categories) {
        if (!categories.isEmpty()){

            // Names are added in list order, so a picker index also indexes categories; for
            // example, picking index 2 stores categories.get(2).getId().
            ArrayList<String> cates = new ArrayList<>();
            for (Category category : categories){
                cates.add(category.getName());
            }

            catePicker = new SinglePicker<String>(this,cates);
            catePicker.setItemWidth(240);
            catePicker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    txtCategory.setText(item);
                    cateName = item;
                    cateId = categories.get(index).getId();
                }
            });
        }
    }

    @Subscribe
    public void takePhoto(PhotoEvent photoEvent){
        // 为了兼容6.0
        if (Build.VERSION.SDK_INT > 22) {
            // The sheet opens only when both camera and storage are granted; if either is missing,
            // both are requested with code 555 and the sheet is not shown on this call.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                mSheet.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            // Below API 23, permissions are granted at install time, so the sheet opens directly.
            mSheet.show();
        }
    }

    @Override
    protected UpgradeS2MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected UpgradeS2Presenter obtainPresenter() {
        // Assigns mPresenter as well as returning it, so this class's calls through mPresenter
        // reach this instance.
        mPresenter = new UpgradeS2Presenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {

        // Checks run in form order and stop at the first failure, showing a single tip; text
        // fields are trimmed, so whitespace-only input counts as empty.
        if (cateId <= 0){
            showTipMessage("请选择行业");
        } else if (TextUtils.isEmpty(getTrimText(editProduct))){
            showTipMessage("请输入产品特色");
        } else if (TextUtils.isEmpty(getTrimText(editCompanyName))){
            showTipMessage("请输入公司名称");
        } else if (TextUtils.isEmpty(province)){
            showTipMessage("请选择地区");
        } else if (TextUtils.isEmpty(getTrimText(editAddress))){
            showTipMessage("请输入详细地址");
        } else if (urls.size() < 1){
            showTipMessage("请上传企业形象照片");
        } else if (TextUtils.isEmpty(getTrimText(editContact))){
            showTipMessage("请输入业务电话");
        } else {
            UpgradePackage upgradePackage = new UpgradePackage();
            upgradePackage.setCategoryId(cateId);
            upgradePackage.setCategoryName(cateName);
            upgradePackage.setProduct(getTrimText(editProduct));
            upgradePackage.setCompanyName(getTrimText(editCompanyName));
            upgradePackage.setProvince(province);
            upgradePackage.setCity(city);
            upgradePackage.setArea(area);
            upgradePackage.setAddress(getTrimText(editAddress));
            upgradePackage.setContact(getTrimText(editContact));

            // Joins the URLs with commas and drops the trailing one: [a, b] builds "a,b," and
            // substring(0, length - 1) gives "a,b". The guard keeps an empty builder from reaching
            // substring(0, -1), which would throw.
            if (!urls.isEmpty()){
                StringBuilder stringBuilder = new StringBuilder();
                for (String string : urls){
                    stringBuilder.append(string + ",");
                }

                upgradePackage.setCover(stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1));
            }

            Bundle bundle = new Bundle();
            bundle.putParcelable("info",upgradePackage);

            // The package travels under the key "info", which UpgradeS3Activity reads back.
            CommonUtil.startActivity(this,v,UpgradeS3Activity.class,bundle);
        }
    }

    private String getTrimText(EditText v){
        return v.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is closed whether or not the pick succeeded.
        if (mSheet.isShowing()) {
            mSheet.dismiss();
        }
        // Any result other than RESULT_OK, such as a cancelled pick, leaves path and urls
        // unchanged.
        if (RESULT_OK == resultCode) {
            mCropImageUtil.onResult(false, requestCode, resultCode, data);
            Uri uri = mCropImageUtil.getUri();
            if (uri != null) {
                // path must be set before fetchAliOss, because uploadImg uploads whatever path
                // holds when it runs.
                path = BitmapUtils.getSinglePath(CommonUtil.getPath(this, uri));
                mPresenter.fetchAliOss();
            }
        }
    }


    private void initCityPicker(){
        // A new task is built on each tap of the location row.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showTipMessage("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province sprovince, City scity, County scounty) {
                // A pick without a county is ignored, leaving the previous region fields and label
                // in place.
                if (scounty != null) {
                    txtLocation.setText(sprovince.getAreaName() + scity.getAreaName() + scounty.getAreaName());
                    province = sprovince.getAreaName();
                    city = scity.getAreaName();
                    area = scounty.getAreaName();
                }
            }
        });
        task.execute("浙江","杭州","余杭");
    }

    @Subscribe
    public void closeEv(CloseEvent closeEvent){
        // Any CloseEvent posted on the bus finishes this screen, and UpgradeS3Activity subscribes
        // the same way.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the bus stops delivering to a finished
        // activity.
        AppService.getBus().unregister(this);
    }
}
