/*
 * Lets the user edit their nickname and avatar, then pushes the changed User to the server through
 * ProfilePresenter. A nickname is entered in a row that each tap on the nickname entry shows or
 * hides. It is checked, cached through ModelHelper, and sent with updateProfile. An avatar is
 * picked through a bottom sheet that opens the album or camera via CropImageUtil. onActivityResult
 * stores the file path and asks the presenter for AliOss data. That data comes back in uploadImg,
 * which puts the file into the bucket, caches the signed URL as the avatar, and sends the profile.
 * updateSucceed closes the progress dialog, posts UpdateProfileEvent on the app bus and hides the
 * edit row.
 */
package cn.garberio.lafengbao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garberio.lafengbao.R;
import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.event.UpdateProfileEvent;
import cn.garberio.lafengbao.model.pojo.AliOss;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;
import cn.garberio.lafengbao.ui.base.BaseActivity;
import cn.garberio.lafengbao.ui.mvpview.ProfileMvpView;
import cn.garberio.lafengbao.ui.presenter.ProfilePresenter;
import cn.garberio.lafengbao.ui.widget.ClearableEditText;
import cn.garberio.lafengbao.util.common.CommonUtil;
import cn.garberio.lafengbao.util.common.CropImageUtil;
import cn.garberio.lafengbao.util.common.GenUIUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;

public class ProfileActivity extends BaseActivity<ProfileMvpView, ProfilePresenter> implements ProfileMvpView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.edit)
    ClearableEditText edit;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.rl_nick)
    RelativeLayout rlNick;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    /**
     * Created in initViews. The sheet uses it to start a pick, and onActivityResult uses it to
     * read back the chosen image's Uri.
     */
    private CropImageUtil mCropImageUtil;

    /**
     * Built once in initViews. onActivityResult closes it if it is still open when any result
     * arrives.
     */
    private BottomSheet mSheet;

    /**
     * Tracks whether this class last made llEdit VISIBLE. The nickname-row listener and
     * updateSucceed both keep it in step with the row's visibility.
     */
    private boolean isShowing = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViews() {
        txtTitle.setText("修改资料");
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mCropImageUtil = new CropImageUtil(this);
        // The which value matches the IDs of the items in the pop_photo menu. Any other value does
        // nothing.
        mSheet = new BottomSheet.Builder(this).title("修改头像").sheet(R.menu.pop_photo).listener(new DialogInterface.OnClickListener() {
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
        }).build();

        // The current nickname shown on entry comes from the cached user.
        User user = ModelHelper.fetchUser();
        txtName.setText(user.getNickname());
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions apply from API 23 on. CAMERA and READ_EXTERNAL_STORAGE are
                // checked and requested together. A click that makes the request does not open the
                // sheet.
                if(Build.VERSION.SDK_INT>22) {
                    if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CAMERA);
                    }else {
                        mSheet.show();
                    }
                }else {
                    mSheet.show();
                }
            }
        });
        rlNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the row's layout space, so hiding it does not shift the views
                // below.
                if (isShowing) {
                    llEdit.setVisibility(View.INVISIBLE);
                } else {
                    llEdit.setVisibility(View.VISIBLE);
                }
                isShowing = !isShowing;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before checking, so only spaces count as empty. A
                // 16-character name is rejected by the length check and 15 passes.
                String info = edit.getText().toString().trim();
                if (TextUtils.isEmpty(info)) {
                    CommonUtil.showToastTip("昵称不能为空");
                } else if (info.length() > 15) {
                    CommonUtil.showToastTip("昵称最大长度不能超过15个字符");
                } else {
                    //修改资料
                    User user = ModelHelper.fetchUser();
                    user.setNickname(info);
                    ModelHelper.cacheUser(user);
                    txtName.setText(info);
                    // The progress dialog opened here is closed in updateSucceed.
                    GenUIUtil.showProgressDialog(ProfileActivity.this, "修改信息中。。。");
                    mPresenter.updateProfile(user);
                }
            }
        });
    }

    @Override
    protected ProfileMvpView obtainMvpView() {
        return this;
    }

    @Override
    protected ProfilePresenter obtainPresenter() {
        // Also stored in mPresenter, which the click handlers and uploadImg call.
        mPresenter = new ProfilePresenter();
        return mPresenter;
    }

    /**
     * Clicks on this screen go to the listeners set in initViews, so this does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSheet.isShowing()) {
            mSheet.dismiss();
        }
        // A cancelled pick leaves path as it was.
        if (RESULT_OK == resultCode) {
            // Hands the result to CropImageUtil first, because getUri on the next line reads what
            // onResult recorded.
            mCropImageUtil.onResult(false, requestCode, resultCode, data);
            Uri uri = mCropImageUtil.getUri();
            if (uri != null) {
                // Kept in a field because uploadImg, which receives the AliOss data requested
                // below, reads the file from this path.
                path = CommonUtil.getPath(this, uri);
                GenUIUtil.showProgressDialog(this, "上传头像中。。。");
                mPresenter.fetchAliOss();
            }
        }
    }

    /**
     * The local file path of the picked image. It is written by onActivityResult and read by
     * uploadImg.
     */
    String path;

    @Override
    public void uploadImg(AliOss aliOss) {
        String endpoint = aliOss.getEndpoint();
        // Temporary credentials made from the access ID, access key and token returned with the
        // AliOss data.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOss.getAccessid(), aliOss.getAccesskey(), aliOss.getToken());
        OSS oss = new OSSClient(this, endpoint, credentialProvider);
        // The key combines a fixed prefix with the current time in milliseconds. At 123 ms it is
        // "lafengbao /123.jpg", so each upload gets a new object name.
        String picKey = "lafengbao /" + System.currentTimeMillis() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(aliOss.getBucketName(), picKey, path);
        // onSuccess is empty because success is handled after waitUntilFinished below. onFailure
        // only reports the error.
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    CommonUtil.showToastTip("服务异常");
                }
            }
        });
        // Blocks the calling thread until the upload ends. A failed upload, already reported by the
        // callback, leaves the profile as it was.
        task.waitUntilFinished();
        try {
            // getResult throws the stored ClientException or ServiceException when the put failed.
            // The catch then closes the dialog and stops before the profile changes.
            task.getResult();
        } catch (ClientException | ServiceException e) {
            GenUIUtil.dismissProgressDialog();
            return;
        }
        // Builds the public URL of the uploaded object from the bucket name and key. That URL
        // becomes the avatar address.
        String url = oss.presignPublicObjectURL(aliOss.getBucketName(), picKey);
        User user = ModelHelper.fetchUser();
        user.setAvatar(url);
        ModelHelper.cacheUser(user);
        // As with a nickname change, updateSucceed closes the dialog opened in onActivityResult.
        mPresenter.updateProfile(user);
    }

    @Override
    public void updateSucceed() {
        GenUIUtil.dismissProgressDialog();
        CommonUtil.showToastTip("修改成功");
        // Subscribers on the app bus are told that the profile changed so they can refresh.
        UpdateProfileEvent event = new UpdateProfileEvent();
        AppService.getBus().post(event);
        // After a nickname save the edit row closes and isShowing resets. After an avatar save the
        // row is usually already hidden and stays so.
        if (isShowing) {
            llEdit.setVisibility(View.INVISIBLE);
            isShowing = false;
        }
    }

    /**
     * The request code passed with the CAMERA and READ_EXTERNAL_STORAGE request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 555;//允许返回的结果标识
}
