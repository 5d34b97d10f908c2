/*
 * Checks recommendations end to end under Robolectric: inquiries published by a shipper appear to
 * a company account, and companies appear for an inquiry or a searched route. Company accounts are
 * created through the upgrade call and approved through the backend helper, and the last one
 * created stays logged in so the screens run as it. The recommendation detail screen and the route
 * search both go through checkCompanyList, which tests the city chip filter, dialing and paging on
 * a list whose position 0 is a chip header. The row helpers read by adapter position and return
 * empty while a row is not laid out.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.QueryNumActivity;
import cn.garberio.lafengbao.ui.activity.RecActivity;
import cn.garberio.lafengbao.ui.activity.RecDetailActivity;
import cn.garberio.lafengbao.ui.widget.BannerLayout;

/**
 * The inquiries recommended to a company and the companies for one, and the
 * companies serving a route. The companies are in 广东省 (the backend matches them by province).
 */
public class RecommendJobsTest extends JobTestSupport {

    @Test
    public void recommendationsListInquiriesAndTheCompaniesForOne() {
        User shipper = logIn();
        // Sixteen inquiries loading in 广东省, one more than the first page of 15.
        for (int i = 0; i < 16; i++) {
            AppService.getHttpApi().queryPan("荔枝" + i, 10, "吨", "广东省", "深圳市", "南山区", "科技园", 1, "水果",
                    "浙江省", "杭州市", "余杭区", "仓前", "科技园", 1, "", 1, 10, "", "荔枝", System.currentTimeMillis(),
                    shipper.getId(), 3, 1, shipper.getPhone()).toBlocking().first();
        }
        User me = companies();
        int unread = AppService.getHttpApi().getRecUnRead(me.getId()).toBlocking().first().getUnreadCount();
        // The count is checked as at least 16, not exactly 16.
        assertTrue(unread >= 16);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView txtRec = main.findViewById(R.id.txt_rec);
        // The unread marker is recognised by the drawable resource its background was created
        // from.
        waitFor("the unread marker", () -> shadowOf(txtRec.getBackground()).getCreatedFromResId()
                == R.drawable.shp_red_circle);
        txtRec.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        RecActivity recs = Robolectric.buildActivity(RecActivity.class, intent).setup().get();
        RecyclerView list = recs.findViewById(R.id.recycler);
        // Position 0 holds the banner, so 16 items are the banner plus 15 inquiries, and row 1
        // shows 荔枝15, the last one published.
        waitFor("a page of 15 under the banner", () -> "荔枝15：10吨".equals(row(list, 1, R.id.txt))
                && list.getAdapter().getItemCount() == 16);
        BannerLayout banner = recs.findViewById(R.id.banner);
        waitFor("the banner", () -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // The detail Intent for row 1 is captured before scrolling, so paging can be checked on
        // the same list before the detail opens.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(recs).getNextStartedActivity();
        scrollToEnd(list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 16);

        RecDetailActivity companies = Robolectric.buildActivity(RecDetailActivity.class, detail).setup().get();
        RecyclerView rows = companies.findViewById(R.id.recycler);
        // Opening the detail marks that one recommendation read, so the count drops by exactly
        // one.
        waitFor("the read mark", () -> AppService.getHttpApi().getRecUnRead(me.getId()).toBlocking().first()
                .getUnreadCount() == unread - 1);
        checkCompanyList(companies, rows);
    }

    @Test
    public void routeSearchListsTheCompaniesServingIt() {
        // No login here; the first search runs before any company exists.
        QueryNumActivity search = Robolectric.buildActivity(QueryNumActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.recycler);
        search.findViewById(R.id.txt_query).performClick();
        // The start region is demanded before the end region.
        assertTrue(ShadowToast.showedToast("请选择出发地区"));
        // Province index 2 with its first city and county shows as 上海市上海市黄浦区.
        pick(search, R.id.rl_start, 2, R.id.txt_start, "上海市上海市黄浦区");
        search.findViewById(R.id.txt_query).performClick();
        assertTrue(ShadowToast.showedToast("请选择到达地区"));
        pick(search, R.id.rl_end, 2, R.id.txt_end, "上海市上海市黄浦区");
        search.findViewById(R.id.txt_query).performClick();
        // With no company serving this route, the search reports no result and the list stays
        // invisible.
        waitFor("no result", () -> ShadowToast.showedToast("暂无结果"));
        assertEquals(View.INVISIBLE, rows.getVisibility());

        companies();
        // Index 3 gives 广东省广州市越秀区, where the companies just created are found.
        pick(search, R.id.rl_end, 3, R.id.txt_end, "广东省广州市越秀区");
        search.findViewById(R.id.txt_query).performClick();
        waitFor("the companies", () -> rows.getVisibility() == View.VISIBLE);
        checkCompanyList(search, rows);
    }

    /**
     * The shared list of RecDetailAdapter: a page of 20 companies under the city chips; a chip
     * filters, "全部" shows all again, the end of the list asks for the next page, and each row
     * dials its company.
     */
    private static void checkCompanyList(Activity activity, RecyclerView rows) {
        // 21 items are the chip header plus a page of 20 companies.
        waitFor("a page of 20 under the chips", () -> rows.getAdapter().getItemCount() == 21 && chips(rows) != null
                && chips(rows).getChildCount() >= 3);
        chip(rows, "广州市").performClick();
        waitFor("the 广州市 companies alone", () -> allIn(rows, "广州市"));
        chip(rows, "全部").performClick();
        waitFor("all companies again", () -> rows.getAdapter().getItemCount() == 21
                && row(rows, 1, R.id.txt_address).contains("深圳市"));

        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Each row dials its company's phone rather than calling it directly.
        assertTrue(dial.getDataString().startsWith("tel:139"));

        scrollToEnd(rows);
        waitFor("the next page", () -> rows.getAdapter().getItemCount() > 21);
    }

    /** 21 companies in 广州市 and 深圳市; the last, in 深圳市, stays logged in. */
    private static User companies() {
        // Even i goes to 广州市 and odd i to 深圳市, ten each, then one more in 深圳市: 21 in all, so a
        // page of 20 leaves one for the next page.
        for (int i = 0; i < 20; i++) {
            company(i % 2 == 0 ? "广州市" : "深圳市");
        }
        return company("深圳市");
    }

    /** A logged-in user whose company application in 广东省 was approved. */
    private static User company(String city) {
        User user = logIn();
        // The company name is made unique by adding the user's id.
        AppService.getHttpApi().upgrade(user.getId(), "a.jpg", "b.jpg", "c.jpg", "440300199001011234", "张三", 1,
                "物流", "整车", "顺达物流" + user.getId(), "广东省", city, "南山区", "科技园1号", "cover.jpg",
                "license.jpg", "road.jpg", 1, user.getPhone()).toBlocking().first();
        // The application only takes effect once the backend approves it.
        backend.approve(user.getId());
        return user;
    }

    /** Picks the province at index (its first city and county) in the row's region picker. */
    private static void pick(Activity activity, int row, int province, int shown, String region) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(row).performClick();
        waitFor("the region picker", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view is taken to hold three wheels in the order province, city and county;
        // setting values directly skips scrolling them.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(province);
        ((NumberPicker) wheels.getChildAt(1)).setValue(0);
        ((NumberPicker) wheels.getChildAt(2)).setValue(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row's text is read through the decor view, so the same helper works for either
        // activity.
        waitFor(region, () -> region.equals(text(activity.getWindow().getDecorView(), shown)));
    }

    private static RecyclerView chips(RecyclerView rows) {
        // Returns null while the header is not laid out, which lets the waiting condition try
        // again.
        RecyclerView.ViewHolder header = rows.findViewHolderForAdapterPosition(0);
        return header == null ? null : (RecyclerView) header.itemView.findViewById(R.id.recycler);
    }

    private static View chip(RecyclerView rows, String city) {
        RecyclerView chips = chips(rows);
        // Only chips currently laid out are searched; a missing chip fails the test.
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (city.equals(text(chips.getChildAt(i), R.id.txt))) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + city);
    }

    /** Whether every company row laid out is in the city. */
    private static boolean allIn(RecyclerView rows, String city) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Position 0 is the chip header and is skipped.
            if (rows.getChildAdapterPosition(row) > 0 && !text(row, R.id.txt_address).contains(city)) {
                return false;
            }
        }
        // An empty list would pass vacuously, so at least one company row beyond the header is
        // required.
        return rows.getAdapter().getItemCount() > 1;
    }

    /** Scrolls to the end of the list (or of the page around it) as a finger would. */
    private static void scrollToEnd(RecyclerView list) {
        // When the list sits in a NestedScrollView, the enclosing page is scrolled to its child's
        // full height instead of scrolling the list itself.
        if (list.getParent().getParent() instanceof NestedScrollView) {
            NestedScrollView page = (NestedScrollView) list.getParent().getParent();
            page.scrollTo(0, page.getChildAt(0).getHeight());
        } else {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A text of the row at the position, or "" while it is not laid out. */
    private static String row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns an empty string for a row that is not laid out yet, so waiting conditions can
        // compare safely.
        return holder == null ? "" : text(holder.itemView, id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
