/*
 * Keeps one static ProgressDialog and reuses it while the same Activity asks; a request from
 * another Activity drops the old dialog and builds a new one owned by the caller. It also reads
 * the status bar height from the system resources.
 */
package cn.garberio.lafengbao.util.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;

/**
 * The one progress dialog of the app, shared by all screens.
 */
public class GenUIUtil {

    private static ProgressDialog sProgressDialog;

    public static void showProgressDialog(Activity activity, String msg) {
        // Comparing owners keeps a dialog built for one screen from being shown over another.
        if (sProgressDialog != null && sProgressDialog.getOwnerActivity() != activity) {
            dropProgressDialog();
        }
        if (sProgressDialog == null) {
            sProgressDialog = new ProgressDialog(activity);
            sProgressDialog.setOwnerActivity(activity);
        }
        sProgressDialog.setMessage(msg);
        // Repeat calls only change the message; show runs once.
        if (!sProgressDialog.isShowing()) {
            sProgressDialog.show();
        }
    }

    public static void dismissProgressDialog() {
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
        }
    }

    /**
     * Dismisses and forgets the dialog, so it does not outlive its screen.
     */
    public static void dropProgressDialog() {
        dismissProgressDialog();
        sProgressDialog = null;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
