/*
 * Gathers what an upgrade request needs: three uploaded photos (front, back and hand-held) plus a
 * trimmed name and ID number, which it packs into an UpgradePackage for the presenter. Tapping a
 * frame records its slot in picType and opens a bottom sheet that offers album or camera through
 * CropImageUtil. onActivityResult turns the chosen image into a file path and asks the presenter
 * for AliOss data. uploadImg then sends that path and stores the returned URL in the slot. The
 * submit button checks every slot and field first, and success posts a CloseEvent and finishes.
 */
package cn.garberio.lafengbao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.UpgradePackage;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.UpgradeS4MvpView;
import cn.garberio.lafengbao.ui.presenter.UpgradeS4Presenter;
import cn.garberio.lafengbao.util.AliossUploader;
import cn.garberio.lafengbao.util.BitmapUtils;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;

public class UpgradeS4Activity extends BaseActivity<UpgradeS4MvpView, UpgradeS4Presenter> implements UpgradeS4MvpView {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_intro)
    ImageView imgIntro;
    @BindView(R.id.ll_front)
    LinearLayout llFront;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.fl_front)
    FrameLayout flFront;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.ll_hand)
    LinearLayout llHand;
    @BindView(R.id.img_hand)
    ImageView imgHand;
    @BindView(R.id.fl_hand)
    FrameLayout flHand;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.button)
    Button button;

    private BottomSheet mSheet;
    /**
     * Each of these holds the URL of a finished upload; the empty string means nothing has been
     * uploaded yet, which is what the submit check tests.
     */
    private String front = "";
    private String back = "";
    private String hand = "";
    /**
     * Stays false when the intent has no extras. When true, the package comes from the "info"
     * parcel and is sent with type 2; otherwise a new package is sent with type 1.
     */
    private boolean status;
    private CropImageUtil mCropImageUtil;
    /**
     * The slot the next upload fills: 0 is front, 1 is back, 2 is hand. It is read when the upload
     * starts, so tapping another frame before it finishes leaves the URL in its own slot.
     */
    private int picType = 0;
    /**
     * Set in onActivityResult and read later by uploadImg, so the file sent is whichever image was
     * picked most recently before the upload starts.
     */
    String path;

    private UpgradePackage upgradePackage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_upgrade_s4;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("法人代表或操作人员");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getIntent().getExtras() != null) {
            status = getIntent().getExtras().getBoolean("status");
        }
        if (status) {
            upgradePackage = getIntent().getExtras().getParcelable("info");
        } else {
            upgradePackage = new UpgradePackage();
        }

        // These listeners call mSheet, which is assigned further down in this method; this works
        // because no click can run until initViews has returned.
        flFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheet.show();
                picType = 0;
            }
        });

        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheet.show();
                picType = 1;
            }
        });

        flHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSheet.show();
                picType = 2;
            }
        });


        mCropImageUtil = new CropImageUtil(this);
        mSheet = new BottomSheet.Builder(this)
                .title("上传图片")
                .sheet(R.menu.pop_photo)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the menu item id from pop_photo, so the cases match item ids
                        // rather than positions; any other id does nothing.
                        switch (which) {
                            case R.id.choose_photo:
                                mCropImageUtil.openAlbums();
                                break;
                            case R.id.take_photo:
                                mCropImageUtil.openCamera();
                                break;
                        }
                    }
                }).build();
        button.setOnClickListener(this);
    }

    @Override
    protected UpgradeS4MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected UpgradeS4Presenter obtainPresenter() {
        mPresenter = new UpgradeS4Presenter();
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and only the first gap is reported. For example, with front
        // and back uploaded but hand empty, the hand prompt shows and name and ID are not looked
        // at. Text is trimmed, so a name of only spaces counts as empty.
        if (TextUtils.isEmpty(front)) {
            showTipMessage("请上传身份证正面照片");
        } else if (TextUtils.isEmpty(back)) {
            showTipMessage("请上传身份证反面照片");
        } else if (TextUtils.isEmpty(hand)) {
            showTipMessage("请上传手持身份证照片");
        } else if (TextUtils.isEmpty(getTrimText(editName))) {
            showTipMessage("请输入姓名");
        } else if (TextUtils.isEmpty(getTrimText(editId))) {
            showTipMessage("请输入身份证号");
        } else {
            upgradePackage.setIdCardA(front);
            upgradePackage.setIdCardB(back);
            upgradePackage.setIdCardHand(hand);
            upgradePackage.setName(getTrimText(editName));
            upgradePackage.setIdCard(getTrimText(editId));
            if (status) {
                upgradePackage.setType(2);
            } else {
                upgradePackage.setType(1);
            }

            mPresenter.upgrade(upgradePackage);
        }
    }

    private String getTrimText(EditText edit) {
        return edit.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sheet is closed whatever the result, so a cancelled pick also dismisses it.
        if (mSheet.isShowing()) {
            mSheet.dismiss();
        }

        // Only RESULT_OK results go on; a cancel leaves path and every slot unchanged. A null Uri
        // from CropImageUtil stops the flow before any network request.
        if (RESULT_OK == resultCode) {
            mCropImageUtil.onResult(false, requestCode, resultCode, data);
            Uri uri = mCropImageUtil.getUri();
            if (uri != null) {
                path = BitmapUtils.getSinglePath(CommonUtil.getPath(this, uri));
                mPresenter.fetchAliOss();
            }
        }
    }

    @Override
    public void uploadImg(AliOss aliOss) {
        final int type = picType;
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(final String url) {
                // The URL field is set before the view update is posted. For example, with type 1
                // and a successful upload, back receives the URL and imgBack then shows it.
                switch (type) {
                    case 0:
                        front = url;
                        break;
                    case 1:
                        back = url;
                        break;
                    case 2:
                        hand = url;
                        break;
                }
                // View changes go through runOnUiThread so they run on the UI thread, whichever
                // thread delivers onSuccess. The placeholder is made INVISIBLE rather than GONE,
                // so it keeps its layout space.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case 0:
                                llFront.setVisibility(View.INVISIBLE);
                                imgFront.setVisibility(View.VISIBLE);
                                Glide.with(UpgradeS4Activity.this).load(url).centerCrop().into(imgFront);
                                break;
                            case 1:
                                llBack.setVisibility(View.INVISIBLE);
                                imgBack.setVisibility(View.VISIBLE);
                                Glide.with(UpgradeS4Activity.this).load(url).centerCrop().into(imgBack);
                                break;
                            case 2:
                                llHand.setVisibility(View.INVISIBLE);
                                imgHand.setVisibility(View.VISIBLE);
                                Glide.with(UpgradeS4Activity.this).load(url).centerCrop().into(imgHand);
                                break;
                        }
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
    public void success() {
        showTipMessage("升级申请提交成功");
        // The CloseEvent is posted on the app bus before finish, so any subscribers can close
        // along with this screen.
        AppService.getBus().post(new CloseEvent());
        finish();
    }
}
