/*
 * Static helpers shared by the screens: starting activities with a scale-up animation from the
 * tapped view, a toast callable from any thread, phone-number checks, keyboard hiding, dp
 * conversion, turning a picked image Uri into a file path, and reading the app's version. Several
 * of them take their Context from GenApplication.getContext, so that must be available before they
 * run. getPath tries the cheap sources first and only then copies the bytes into the cache
 * directory.
 */
package cn.garberio.lafengbao.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.garberio.lafengbao.core.GenApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtil {

    /**
     * Opens cls, growing it out of view; bundle may be null.
     */
    public static void startActivity(Activity activity, View view, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityCompat.startActivity(activity, intent, makeOptions(view));
    }

    public static void startActivityForResult(Activity activity, View view, Class<?> cls, Bundle bundle,
                                              int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityCompat.startActivityForResult(activity, intent, requestCode, makeOptions(view));
    }

    private static Bundle makeOptions(View view) {
        // The animation starts at the view's top-left corner with the view's full size, so the new
        // screen grows from the view's bounds.
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
                .toBundle();
    }

    /**
     * Callable from any thread: the toast is shown on the main thread.
     */
    public static void showToastTip(final String tip) {
        // A background thread's looper differs from the main one, so there the toast is posted
        // through a Handler on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(GenApplication.getContext(), tip, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GenApplication.getContext(), tip, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Leaves the app by finishing every open screen.
     */
    public static void exit() {
        GenApplication.clear();
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit: "13800138000" passes, the seven-digit "1380013"
        // fails; a null phone throws.
        return phone.matches("^1\\d{10}$");
    }

    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getWindow().getDecorView();
        // The decor view's token is the window's own, so this works whichever view holds focus.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dpToPixel(int dp) {
        float density = GenApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * The file behind a picked or taken image: a file:// Uri's path, a content:// Uri's
     * MediaStore data column, or else a copy of its content in the cache directory.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // query can return null; the index is negative when the provider lacks the column, and
        // moveToFirst fails when there is no row.
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        // Null or empty, as for providers without a data column, falls back to a copy.
        if (TextUtils.isEmpty(path)) {
            path = copyToCache(context, uri);
        }
        return path;
    }

    private static String copyToCache(Context context, Uri uri) {
        // Named from the clock with a .jpg suffix whatever the content type.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            // Any failure, a null stream included, yields null, so getPath can return null.
            return null;
        }
        return file.getAbsolutePath();
    }

    public static int fetchVersionCode() {
        PackageInfo info = fetchPackageInfo();
        // 0 and an empty name are what callers get when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String fetchVersionName() {
        PackageInfo info = fetchPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo fetchPackageInfo() {
        Context context = GenApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
