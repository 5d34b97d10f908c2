package cn.garberio.lafengbao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

/**
 * Starts navigation in an installed map app (Gaode / AMap or Baidu) through the apps' URI APIs.
 * The coordinates are GCJ-02, as AMap's POI search gives them.
 */
public class MapUtil {
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";

    /**
     * Whether a package of this name is installed.
     */
    public static boolean isAvailable(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gaode navigation to lat/lng: androidamap://navi, dev=0 because the point is already GCJ-02.
     */
    public static void openGaodeMapToGuide(Activity activity, double lat, double lng) {
        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + activity.getPackageName()
                + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(GAODE_PACKAGE_NAME);
        activity.startActivity(intent);
    }

    /**
     * Baidu driving navigation to lat/lng: baidumap://map/navi with coord_type=gcj02.
     */
    public static void openBaiduMapToGuide(Activity activity, double lat, double lng) {
        Uri uri = Uri.parse("baidumap://map/navi?location=" + lat + "," + lng
                + "&coord_type=gcj02&src=andr.garberio.lafengbao");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BAIDU_PACKAGE_NAME);
        activity.startActivity(intent);
    }
}
