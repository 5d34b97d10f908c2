/*
 * Exercises MainActivity's location callback and NavigateActivity's address search by calling
 * their AMap listener methods directly with hand-built results. The home test feeds in an error
 * and then a fix, and then uses the region picker. The navigation test varies which map package is
 * installed and feeds in a one-item POI result. It then taps the choices in the sheet and finally
 * checks that a result arriving after a back press opens no sheet.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.NavigateActivity;

/**
 * The AMap screens: the home address and navigation. The location fix is the device's to give:
 * the test hands MainActivity the callback (the SDK, offline and without permission, answers
 * with error 12).
 */
public class MapJobsTest extends JobTestSupport {

    @Test
    public void homeAddressComesFromTheFixOrThePicker() {
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup starts the location client; the fixes below are delivered by hand.
        assertTrue(failed.mlocationClient.isStarted());
        AMapLocation error = new AMapLocation("");
        error.setErrorCode(12);
        // An error code makes the screen show the location-failed toast instead of an address.
        failed.onLocationChanged(error);
        assertTrue(ShadowToast.showedToast("定位失败"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("");
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        main.onLocationChanged(fix);
        TextView location = main.findViewById(R.id.txt_location);
        // Province, city and district are joined with single spaces.
        assertEquals("广东省 深圳市 南山区", location.getText().toString());

        location.performClick();
        waitFor("the region picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The picker's positive button takes its preselected region, which replaces the address
        // from the fix.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the picked region", () -> "浙江省 杭州市 余杭区".equals(location.getText().toString()));
    }

    @Test
    public void navigationSearchesTheAddressAndOffersTheInstalledMapApp() {
        Bundle extras = new Bundle();
        extras.putString("info", "杭州市");
        extras.putString("path", "西湖区文三路");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigateActivity.class).putExtras(extras);

        // With no map package installed, the screen shows a toast and finishes at once.
        NavigateActivity none = Robolectric.buildActivity(NavigateActivity.class, intent).setup().get();
        assertTrue(ShadowToast.showedToast("您的手机上未安装导航软件"));
        assertTrue(none.isFinishing());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Once the package is installed the screen stays open and starts its search, which fails
        // offline with a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        NavigateActivity nav = Robolectric.buildActivity(NavigateActivity.class, intent).setup().get();
        waitFor("the offline search to fail", () -> ShadowToast.showedToast("地址搜索失败"));
        assertFalse(nav.isFinishing());

        ArrayList<PoiItem> pois = new ArrayList<>();
        // One POI at 30.28, 120.13; the navigation intent must carry these coordinates.
        pois.add(new PoiItem("1", new LatLonPoint(30.28, 120.13), "文三路", "西湖区文三路"));
        nav.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, pois), 1000);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.isShowing());
        // The app behind R.id.baidu is not installed, so tapping it only shows a toast.
        sheet.findViewById(R.id.baidu).performClick();
        assertTrue(ShadowToast.showedToast("您的手机上未安装百度地图"));
        sheet.findViewById(R.id.gaode).performClick();
        // R.id.gaode starts a navi URI for the installed package with the POI's latitude and
        // longitude, and then finishes the screen.
        Intent navi = shadowOf(nav).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().startsWith("androidamap://navi?"));
        assertTrue(navi.getDataString().contains("lat=30.28&lon=120.13"));
        assertTrue(nav.isFinishing());

        // the search answers after the user has left the screen: no sheet
        NavigateActivity left = Robolectric.buildActivity(NavigateActivity.class, intent).setup().get();
        // The back press comes before the search result, so the late result must not bring up a
        // sheet; the latest alert dialog is therefore found not showing.
        left.onBackPressed();
        left.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 10, 1, pois), 1000);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
