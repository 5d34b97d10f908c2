/*
 * Second step of the certification: collects the contact person's name, ID number and three ID
 * card photos (front, back, hand-held) into the Company handed over from step one as the "info"
 * extra. Image handling follows step one: tapping an image sets photoStatus and opens the bottom
 * sheet, onActivityResult stores path and calls fetchAliOss, and uploadImg uploads the file and
 * writes the URL into the matching field. Submit validates the form and calls
 * presenter.updateInfo. success() shows a tip, posts a CloseEvent so step one finishes too, and
 * then finishes this screen.
 */
package cn.garberio.lafengbao.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.CloseEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.ModifyS2MvpView;
import cn.garberio.lafengbao.ui.presenter.ModifyS2Presenter;
import cn.garberio.lafengbao.util.AliossUploader;
import cn.garberio.lafengbao.util.BitmapUtils;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;

public class ModifyS2Activity extends BaseActivity<ModifyS2MvpView, ModifyS2Presenter> implements ModifyS2MvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_hand)
    ImageView imgHand;
    @BindView(R.id.img_intro)
    ImageView imgIntro;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.fl_back)
    FrameLayout flBack;
    @BindView(R.id.fl_front)
    FrameLayout flFront;
    @BindView(R.id.fl_hand)
    FrameLayout flHand;
    @BindView(R.id.button)
    Button button;
    private CropImageUtil mCropImageUtil;

    private BottomSheet mSheet;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_s2;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("证件上传");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without extras the company stays a fresh empty object. With them, saved ID images, name
        // and number are shown so they can be edited.
        if (getIntent().getExtras() != null) {
            company = getIntent().getExtras().getParcelable("info");

            Glide.with(this).load(company.getIdCardA()).dontAnimate().centerCrop().into(imgFront);
            Glide.with(this).load(company.getIdCardB()).dontAnimate().centerCrop().into(imgBack);
            Glide.with(this).load(company.getIdCardHand()).dontAnimate().centerCrop().into(imgHand);
            editName.setText(company.getName());
            editId.setText(company.getIdCard());

        }

        mCropImageUtil = new CropImageUtil(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Uses the same request code, 555, as step one.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    555);
        }

        // One sheet serves all three ID slots, told apart by photoStatus.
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

        button.setOnClickListener(this);

        imgFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each image sets its slot number before the sheet opens: 0 front, 1 back, 2
                // hand-held.
                photoStatus = 0;
                mSheet.show();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoStatus = 1;
                mSheet.show();
            }
        });

        imgHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoStatus = 2;
                mSheet.show();
            }
        });

    }


    @Override
    protected ModifyS2MvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ModifyS2Presenter obtainPresenter() {
        mPresenter=new ModifyS2Presenter();
        return mPresenter;
    }

    /**
     * Replaced in initViews by the step-one company when extras are present, so step-one fields
     * travel on to updateInfo.
     */
    Company company = new Company();

    /**
     * The checks run in this order: name, ID number, front, back, hand-held photo. The first
     * missing one shows its tip and returns. Only after all of them pass are the trimmed texts
     * copied in and the whole company sent to updateInfo.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(getTrimText(editName))) {
            showTipMessage("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(getTrimText(editId))) {
            showTipMessage("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(company.getIdCardA())) {
            showTipMessage("请上传身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(company.getIdCardB())) {
            showTipMessage("请上传身份证反面照片");
            return;
        }
        if (TextUtils.isEmpty(company.getIdCardHand())) {
            showTipMessage("请上传手持身份证照片");
            return;
        }

        company.setIdCard(getTrimText(editId));
        company.setName(getTrimText(editName));
        mPresenter.updateInfo(company);
    }


    @Override
    public void uploadImg(AliOss aliOss) {
        // path is the field set in onActivityResult just before fetchAliOss was called, and the
        // slot is photoStatus as it stands when the upload starts.
        final int status = photoStatus;
        AliossUploader.of().upload(this, aliOss, path, new AliossUploader.OnAliUploadListener() {
            @Override
            public void onSuccess(String url) {
                // 0 sets the front image, 1 the back and 2 the hand-held photo. Any other status
                // is dropped. The field is set on the callback's thread, and the image load is
                // posted to the UI thread.
                switch (status) {
                    case 0: {

                        company.setIdCardA(url);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(ModifyS2Activity.this).load(url).dontAnimate().centerCrop().into(imgFront);
                            }
                        });

                    }
                    break;

                    case 1: {
                        company.setIdCardB(url);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(ModifyS2Activity.this).load(url).dontAnimate().centerCrop().into(imgBack);
                            }
                        });
                    }
                    break;

                    case 2: {
                        company.setIdCardHand(url);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Glide.with(ModifyS2Activity.this).load(url).dontAnimate().centerCrop().into(imgHand);
                            }
                        });
                    }
                    break;
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure the slot is left unchanged, and the user can pick the image again.
                showTipMessage("网络错误");
            }
        });
    }

    /**
     * ModifyS1Activity subscribes to CloseEvent, so both steps close after a successful submit.
     */
    @Override
    public void success() {
        showTipMessage("你的认证正在审核");
        AppService.getBus().post(new CloseEvent());
        this.finish();
    }

    /**
     * Local path of the last picked image, shared between onActivityResult and uploadImg.
     */
    String path;

    /**
     * The sheet is dismissed first. A cancelled result returns early, and a null URI means no
     * upload is started.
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
     * Trimming makes input made only of whitespace fail the emptiness checks in onClick.
     */
    private String getTrimText(EditText edit) {
        return edit.getText().toString().trim();
    }

    private int photoStatus = 0;   //0 是身份证正面 1 是身份证反面 2 手持身份证

}
