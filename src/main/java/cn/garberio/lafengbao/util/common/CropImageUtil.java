package cn.garberio.lafengbao.util.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Gets a picture from the photo album or the camera for an Activity. openAlbums / openCamera
 * start the system screen with their own request code (101 / 102); the Activity passes its
 * onActivityResult arguments to onResult and then reads getUri.
 */
public class CropImageUtil {
    private static final int REQUEST_ALBUMS = 101;
    private static final int REQUEST_CAMERA = 102;

    private Activity mActivity;
    /**
     * Where the camera writes the photo; set by openCamera.
     */
    private File mCameraFile;
    private Uri mUri;

    public CropImageUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Picks an image from the media store, which answers with a content:// Uri.
     */
    public void openAlbums() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQUEST_ALBUMS);
    }

    /**
     * Takes a photo into a new file in the app's cache directory. The camera app writes it through
     * the app's FileProvider ("<package>.fileprovider", paths in res/xml/file_paths.xml).
     */
    public void openCamera() {
        mCameraFile = new File(mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The clip carries the write grant to the camera app on every API level.
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Takes one onActivityResult. The album's answer gives its content:// Uri, the camera's the
     * file:// Uri of the photo it wrote; any other request code, or a result other than
     * RESULT_OK, gives null. crop: callers pass false and the picture is used as it is, uncropped.
     */
    public void onResult(boolean crop, int requestCode, int resultCode, Intent data) {
        mUri = null;
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUMS && data != null) {
            mUri = data.getData();
        } else if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            mUri = Uri.fromFile(mCameraFile);
        }
    }

    /**
     * The picture of the last onResult, or null.
     */
    public Uri getUri() {
        return mUri;
    }
}
