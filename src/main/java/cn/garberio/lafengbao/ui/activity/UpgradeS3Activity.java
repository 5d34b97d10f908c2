/*
 * Third step of the upgrade flow. It takes the UpgradePackage from UpgradeS2Activity under "info",
 * has the user upload a business licence image and a permit image, and forwards the package with
 * both URLs to UpgradeS4Activity. Tapping either frame records which slot is targeted and opens
 * the photo sheet. onActivityResult stores the cropped file path and asks the presenter for upload
 * credentials, and uploadImg uploads the file and fills the chosen slot's URL and preview. onClick
 * proceeds only once both URLs are set, and a CloseEvent on the app bus finishes the screen while
 * it is registered between initViews and onDestroy.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.UpgradePackage;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS3MvpView;
import cn.garberio.lafengbao.ui.presenter.UpgradeS3Presenter;
import cn.garberio.lafengbao.util.AliossUploader;
import cn.garberio.lafengbao.util.BitmapUtils;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;

import org.greenrobot.eventbus.Subscribe;

public class UpgradeS3Activity extends BaseActivity<UpgradeS3MvpView,UpgradeS3Presenter> implements UpgradeS3MvpView {
    @BindView(R.id.img_add_license)
    ImageView imgAddLicense;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    @BindView(R.id.fl_license)
    FrameLayout flLicense;
    @BindView(R.id.img_add_qualify)
    ImageView imgAddQualify;
    @BindView(R.id.img_qualify)
    ImageView imgQualify;
    @BindView(R.id.fl_qualify)
    FrameLayout flQualify;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private BottomSheet mSheet;
    private CropImageUtil mCropImageUtil;

    /**
     * Read from the intent extras; stays null when the intent has none.
     */
    private UpgradePackage upgradePackage;

    /**
     * Uploaded URLs for the two slots. Empty means not yet uploaded, which onClick rejects; a
     * later upload to the same slot replaces the URL.
     */
    private String license = "";
    private String permit = "";
    /**
     * File path of the latest cropped photo, written in onActivityResult and read by uploadImg.
     */
    String path;

    /**
     * Chooses which slot the next successful upload fills. It is set when a frame is tapped and
     * read when the upload starts.
     */
    private boolean isPermit = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_upgrade_s3;
    }

    @Override
    protected void initViews() {

        AppService.getBus().register(this);

        txtTitle.setText("证件上传");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        next.setOnClickListener(this);

        if (getIntent().getExtras() != null){
            upgradePackage = getIntent().getExtras().getParcelable("info");
        }

        flLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false targets the licence slot.
                isPermit = false;
                mSheet.show();
            }
        });

        flQualify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true targets the permit slot.
                isPermit = true;
                mSheet.show();
            }
        });

        // The sheet's two entries open the album or the camera through the crop helper, whose
        // result returns in onActivityResult.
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

    }

    @Override
    protected UpgradeS3MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected UpgradeS3Presenter obtainPresenter() {
        mPresenter = new UpgradeS3Presenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // The licence is checked before the permit, and only the first missing one is reported.
        if (TextUtils.isEmpty(license)){
            showTipMessage("请上传营业执照");
        } else if (TextUtils.isEmpty(permit)){
            showTipMessage("请上传许可证");
        } else {
            // license goes to setLicense and permit goes to setRoadTransportLicense.
            upgradePackage.setLicense(license);
            upgradePackage.setRoadTransportLicense(permit);

            Bundle bundle = new Bundle();
            bundle.putParcelable("info",upgradePackage);
            // The package goes on under the same "info" key, with "status" set to true.
            bundle.putBoolean("status",true);

            CommonUtil.startActivity(this,v,UpgradeS4Activity.class,bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is dismissed for any result, including a cancelled pick.
        if (mSheet.isShowing()) {
            mSheet.dismiss();
        }
        if (RESULT_OK == resultCode) {
            mCropImageUtil.onResult(false, requestCode, resultCode, data);
            Uri uri = mCropImageUtil.getUri();
            if (uri != null) {
                // path is set before fetchAliOss because uploadImg uploads whatever path holds.
                path = BitmapUtils.getSinglePath(CommonUtil.getPath(this, uri));
                mPresenter.fetchAliOss();
            }
        }
    }

    @Override
    public void uploadImg(AliOss aliOss) {
        // isPermit is read as the upload starts, so tapping the other frame before it finishes
        // leaves its URL in its own slot.
        final boolean permitSlot = isPermit;
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(final String url) {

                // The URL field is written on the upload callback's thread; only the views are
                // touched on the UI thread.
                if (permitSlot){
                    permit = url;
                } else {
                    license = url;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (permitSlot){
                            // INVISIBLE hides the add icon but keeps its layout space; the preview
                            // then shows the uploaded image, center-cropped.
                            imgAddQualify.setVisibility(View.INVISIBLE);
                            imgQualify.setVisibility(View.VISIBLE);

                            Glide.with(UpgradeS3Activity.this)
                                    .load(url)
                                    .centerCrop()
                                    .into(imgQualify);

                        } else {
                            imgAddLicense.setVisibility(View.INVISIBLE);
                            imgLicense.setVisibility(View.VISIBLE);

                            Glide.with(UpgradeS3Activity.this)
                                    .load(url)
                                    .centerCrop()
                                    .into(imgLicense);
                        }
                    }
                });

            }

            @Override
            public void onFailed(String error) {
                // A failed upload leaves the slot's URL and preview unchanged.
                showTipMessage("网络错误");
            }
        });
    }

    @Subscribe
    public void closeEv(CloseEvent closeEvent){
        // Finishes on any CloseEvent posted on the bus.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so no bus events reach the destroyed screen.
        AppService.getBus().unregister(this);
    }
}
