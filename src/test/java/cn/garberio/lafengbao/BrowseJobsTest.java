/*
 * Exercises inquiry browsing end to end under Robolectric against the HTTP API from AppService.
 * Helpers log in, publish inquiries with the same queryPan call the publishing screen makes, and
 * start activities from captured intents, while next() checks which screen each click launched.
 * Each test then clicks through the list, banner, detail, reply, my-inquiry, company, person and
 * gallery screens. It confirms each outcome through view text, toasts and fresh API reads.
 * Identity lives in GenApplication statics, so the order of logIn, company and become calls
 * decides which user each request acts as.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpApi;
import cn.garberio.lafengbao.model.pojo.Message;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.QueryMsg;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.activity.AddCommentActivity;
import cn.garberio.lafengbao.ui.activity.CompanyDetailActivity;
import cn.garberio.lafengbao.ui.activity.GalleryActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.MyQueryActivity;
import cn.garberio.lafengbao.ui.activity.MyQueryDetailActivity;
import cn.garberio.lafengbao.ui.activity.PersonalInfoActivity;
import cn.garberio.lafengbao.ui.activity.QueryDetailActivity;
import cn.garberio.lafengbao.ui.activity.QueryListActivity;
import cn.garberio.lafengbao.ui.activity.QueryS1Activity;
import cn.garberio.lafengbao.ui.activity.QueryS2Activity;
import cn.garberio.lafengbao.ui.activity.WebActivity;
import cn.garberio.lafengbao.ui.adapter.FragmentAdapter;
import cn.garberio.lafengbao.ui.fragment.GalleryFragment;
import cn.garberio.lafengbao.ui.widget.BannerLayout;
import cn.garberio.lafengbao.util.common.DateFormatter;
import top.horsttop.ui.widget.photoview.GalleryViewPager;

/** Browsing, detail, replies, my inquiries, creator pages, gallery. */
public class BrowseJobsTest extends JobTestSupport {

    /** Pictures the stand-in serves. */
    private static final String IMG = "http://127.0.0.1:8086/lafengbao/banner/";

    private static HttpApi api() {
        return AppService.getHttpApi();
    }

    /** A logged-in logistics company: applied, approved, and known as one by MainActivity. */
    private static User company() {
        User u = logIn();
        // Sends an upgrade application with two comma-joined cover pictures; toBlocking().first()
        // waits for the reply, so approval only runs once the application exists.
        api().upgrade(u.getId(), "a", "b", "h", "330100199001011234", "张三", 3, "物流行业", "整车", "顺达物流",
                "浙江省", "杭州市", "余杭区", "文一西路1号", IMG + "10-1.png," + IMG + "10-2.png", "l", "r", 2,
                "0571-1234567").toBlocking().first();
        backend.approve(u.getId());
        // After approval a MainActivity is built so the app reloads the user, and the wait on
        // sRole == 2 confirms the role arrived before callers rely on it.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("company role", () -> GenApplication.sRole == 2);
        return u;
    }

    /** Publishes an inquiry as the logged-in user, as QueryS2 sends it; returns it as stored. */
    private static MyQuery publish(String goods, String cover) {
        // Fixed values that the detail assertions later read back: 5 of 吨, 12 pieces, fare options
        // as a JSON string, load time 1700000000000 ms, owned by the current sUid.
        api().queryPan(goods, 5, "吨", "浙江省", "杭州市", "余杭区", "文一西路1号", 3, "物流行业", "江苏省",
                "南京市", "玄武区", "", "中山路2号", 1, "{\"intervalFreight\":1,\"transfer\":0,\"insurance\":1,"
                + "\"other\":\"装卸\"}", 1, 12, cover, "轻拿轻放", 1700000000000L, GenApplication.sUid, 365, 0,
                " ").toBlocking().first();
        // Reads back one row of the user's inquiries to get the server-assigned id, relying on the
        // newest being listed first.
        return api().getMyInquirys(GenApplication.sUid, 0, 0, 1).toBlocking().first().get(0);
    }

    private static QueryDetailActivity detail(MyQuery q) {
        QueryDetailActivity detail = start(QueryDetailActivity.class, new Intent().putExtra("id", q.getId()));
        // The name label showing the goods name means the detail request has finished filling the
        // screen.
        waitFor("detail", () -> text(detail, R.id.txt_name).equals("货物名称：" + q.getGoodUse()));
        return detail;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass binds the intent to the target, so an intent captured from a click can be
        // replayed as-is to open the next screen.
        return Robolectric.buildActivity(cls, intent.setClass(GenApplication.getContext(), cls)).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null expected class means the click should open the dialer, so only the action is
        // checked; otherwise the launched component must match the expected class.
        if (expected == null) {
            assertEquals(Intent.ACTION_DIAL, next.getAction());
        } else {
            assertEquals(expected.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView recycler, int position) {
        // Robolectric does not lay out views by itself, so each poll measures the list and lays it
        // out in a 480 by 4000 box until a holder exists for the position.
        waitFor("row " + position, () -> {
            recycler.measure(0, 0);
            recycler.layout(0, 0, 480, 4000);
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browsesPagesAndOpensBannerAndRow() {
        logIn();
        // Sixteen inquiries make more than one page of 15, so onLoadMore has something to fetch.
        for (int i = 0; i < 16; i++) {
            publish("浏览" + i, "");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.txt_message).performClick();
        QueryListActivity list = start(QueryListActivity.class, next(main, QueryListActivity.class));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Row 0 holds the banner, so 16 items means the banner plus a first page of 15 inquiries.
        waitFor("first page", () -> recycler.getAdapter().getItemCount() == 16);
        settle(recycler);

        list.onLoadMore();
        int total = api().getInquirys(0, 1000).toBlocking().first().size();
        // After loading more, the list holds the banner plus up to 30 inquiries: with 16 stored
        // that is 17 items, and with 100 stored it stops at 31.
        waitFor("second page", () -> recycler.getAdapter().getItemCount() == 1 + Math.min(total, 30));
        // Refreshing goes back to a single page, the banner plus 15 rows.
        list.onRefresh();
        waitFor("refreshed", () -> recycler.getAdapter().getItemCount() == 16);

        BannerLayout banner = row(recycler, 0).findViewById(R.id.banner);
        // The first banner's url from the API is what a click on the banner's first page must pass
        // to WebActivity as the "url" extra.
        String url = api().fetchQueryBanner(null, 10).toBlocking().first().get(0).getUrl();
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        waitFor("banner pages", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent web = next(list, WebActivity.class);
        assertEquals(url, web.getStringExtra("url"));
        WebActivity page = start(WebActivity.class, web);
        // The shadow WebView records the last url it loaded, which confirms the page really loaded
        // the banner's target.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());

        // Row 1 is the newest inquiry because row 0 is the banner, so its click must carry that
        // inquiry's id.
        row(recycler, 1).performClick();
        MyQuery newest = api().getInquirys(0, 1).toBlocking().first().get(0);
        assertEquals(newest.getId(), next(list, QueryDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void detailShowsEveryFieldPicturesCallAndCreatorPage() {
        User person = logIn();
        // Three comma-separated pictures, one repeated, so the grid should show one cell per
        // entry, three in all.
        String cover = IMG + "10-1.png," + IMG + "10-2.png," + IMG + "10-1.png";
        MyQuery a = publish("钢材", cover);
        QueryDetailActivity detail = detail(a);
        RecyclerView pictures = detail.findViewById(R.id.recycler);
        assertEquals(3, cellsLaidOutNearScreenBottom(pictures));
        assertEquals("杭州市 余杭区->南京市 玄武区", text(detail, R.id.txt_title_2));
        assertEquals("数量：5", text(detail, R.id.txt_num));
        assertEquals("单位：吨", text(detail, R.id.txt_unit));
        assertEquals("装货详址：文一西路1号", text(detail, R.id.txt_detail_address));
        assertEquals("导航地址：中山路2号", text(detail, R.id.txt_to_address));
        assertEquals("到达方式：直达对方", text(detail, R.id.txt_arrive));
        // The fare line is expected to come from the JSON sent in publish: intervalFreight and
        // insurance set to 1 add their labels, transfer 0 adds none, and the other text is
        // appended.
        assertEquals("运费包括：区间运费  保险费用 装卸", text(detail, R.id.txt_fare));
        assertEquals("付款方式：到达目的地付款", text(detail, R.id.txt_pay));
        assertEquals("总件数：12", text(detail, R.id.txt_total_num));
        assertEquals("装车时间：" + DateFormatter.getLongTime(1700000000000L), text(detail, R.id.txt_time));
        assertEquals("补充部分：轻拿轻放", text(detail, R.id.txt_supplement));
        assertTrue(text(detail, R.id.txt_publish).startsWith("发布时间：20"));

        // Clicking the second picture opens the gallery with the whole comma list and index 1.
        pictures.getChildAt(1).performClick();
        Intent gallery = next(detail, GalleryActivity.class);
        assertEquals(cover, gallery.getStringExtra("gallery"));
        assertEquals(1, gallery.getIntExtra("current", -1));
        // While the user is not an approved logistics company, calling and opening the creator are
        // refused with a toast and no activity starts.
        detail.findViewById(R.id.img_call).performClick();
        assertEquals("仅限物流行业，您尚未认证！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // Clearing the toast record keeps the next assertion from passing on the earlier toast.
        ShadowToast.reset();
        detail.findViewById(R.id.txt_know).performClick();
        assertEquals("仅限物流行业，您尚未认证！", ShadowToast.getTextOfLatestToast());

        // company() logs in a new user and makes it an approved company, so inquiry a stays owned
        // by person while b is published by the firm.
        User firm = company();
        MyQuery b = publish("木材", "");
        detail = detail(a);
        detail.findViewById(R.id.img_call).performClick();
        // As a company, calling dials the owner's phone, and the creator link opens
        // PersonalInfoActivity for a private owner but CompanyDetailActivity for b.
        assertEquals("tel:" + person.getPhone(), next(detail, null).getDataString());
        detail.findViewById(R.id.txt_know).performClick();
        assertEquals(person.getId(), next(detail, PersonalInfoActivity.class).getIntExtra("id", 0));
        detail = detail(b);
        detail.findViewById(R.id.txt_know).performClick();
        assertEquals(firm.getId(), next(detail, CompanyDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void companyRepliesWithSuggestedPhraseAndOwnerGetsIt() {
        User owner = logIn();
        MyQuery a = publish("家具", "");
        QueryDetailActivity detail = detail(a);
        // The reply button is refused the same way until a company is logged in.
        detail.findViewById(R.id.txt_reply).performClick();
        assertEquals("仅限物流行业，您尚未认证！", ShadowToast.getTextOfLatestToast());

        User firm = company();
        detail = detail(a);
        detail.findViewById(R.id.txt_reply).performClick();
        AddCommentActivity reply = start(AddCommentActivity.class, next(detail, AddCommentActivity.class));
        List<String> words = api().getCommentWords().toBlocking().first();
        RecyclerView phrases = reply.findViewById(R.id.recycler);
        waitFor("phrases", () -> phrases.getAdapter().getItemCount() == words.size());
        // Tapping suggested phrase 1 fills the edit box with that exact text, which is then sent
        // unchanged.
        row(phrases, 1).performClick();
        assertEquals(words.get(1), text(reply, R.id.edit));
        reply.findViewById(R.id.button).performClick();
        // The reply screen finishes itself on success, so isFinishing marks that the request
        // completed.
        waitFor("reply sent", reply::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        // Switching back to the owner lets the test read the stored reply and the notice it
        // produced, whose text ends with the sent phrase.
        become(owner);
        QueryMsg msg = api().getQueryMsgs(a.getId(), 0, 10).toBlocking().first().get(0);
        assertEquals(firm.getId(), msg.getUid());
        assertEquals(words.get(1), msg.getContent());
        Message note = api().getMessageList(owner.getId(), 0, 1).toBlocking().first().get(0);
        assertTrue(note.getContent().endsWith(words.get(1)));
    }

    @Test
    public void myInquiriesPageEditAndDelete() {
        User me = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_order).performClick();
        waitFor("order tab", () -> main.findViewById(R.id.rl_manage) != null);
        main.findViewById(R.id.rl_manage).performClick();
        MyQueryActivity mine = start(MyQueryActivity.class, next(main, MyQueryActivity.class));
        // Nothing is published yet, so the list stays empty and shows the empty text.
        waitFor("empty text", () -> mine.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);

        for (int i = 0; i < 16; i++) {
            // Only the first, and so oldest, inquiry gets a picture; the recycled-row check below
            // depends on that.
            publish("我的" + i, i == 0 ? IMG + "10-1.png" : "");
        }
        RecyclerView recycler = mine.findViewById(R.id.recycler);
        mine.onRefresh();
        // This list pages by 15 rows with no banner, so 16 inquiries need a second page to show
        // them all.
        waitFor("first page", () -> recycler.getAdapter().getItemCount() == 15);
        mine.onLoadMore();
        waitFor("second page", () -> recycler.getAdapter().getItemCount() == 16);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.txt_empty).getVisibility());

        // a row that showed the oldest one's picture, recycled for one without pictures, shows none
        RecyclerView.Adapter rows = recycler.getAdapter();
        // A holder made by hand is bound first to position 15, the oldest with one picture, then
        // to position 0 with none; the inner picture list must lose its adapter instead of keeping
        // the old picture.
        RecyclerView.ViewHolder recycled = rows.createViewHolder(recycler, 0);
        RecyclerView pictures = recycled.itemView.findViewById(R.id.recycler);
        rows.bindViewHolder(recycled, 15);
        assertEquals(1, pictures.getAdapter().getItemCount());
        rows.bindViewHolder(recycled, 0);
        assertNull(pictures.getAdapter());

        MyQuery newest = api().getMyInquirys(me.getId(), 0, 0, 1).toBlocking().first().get(0);
        row(recycler, 0).findViewById(R.id.txt_modify).performClick();
        Intent edit = next(mine, QueryS1Activity.class);
        assertEquals(newest.getId(), edit.getIntExtra("id", 0));
        QueryS1Activity s1 = start(QueryS1Activity.class, edit);
        // The edit screen loads the inquiry by id, and the name shows once loading ends.
        waitFor("inquiry loaded", () -> text(s1, R.id.txt_name).equals("我的15"));
        ((TextView) s1.findViewById(R.id.edit_num)).setText("8");
        // The number is changed to 8 and saved through the second step, then getQueryDetail is
        // polled until the stored inquiry shows 8.
        s1.findViewById(R.id.txt_whole).performClick();
        QueryS2Activity s2 = start(QueryS2Activity.class, next(s1, QueryS2Activity.class));
        s2.findViewById(R.id.txt_confirm).performClick();
        waitFor("updated", () -> api().getQueryDetail(newest.getId()).toBlocking().first().getGoodNum() == 8);

        row(recycler, 0).findViewById(R.id.txt_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming the dialog deletes the newest inquiry: the user's count drops from 16 to 15
        // and the id disappears from the public list.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> api().getMyInquirys(me.getId(), 0, 0, 100).toBlocking().first().size() == 15);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(api().getInquirys(0, 1000).toBlocking().first().stream().anyMatch(q -> q.getId() == newest.getId()));
    }

    @Test
    public void repliesListedReadDeletedAndOneOrderPlaced() {
        User owner = logIn();
        MyQuery a = publish("水泥", "");
        // Two more users each comment on a, then become(owner) restores the owner so the reply
        // screen acts for them.
        User first = logIn();
        api().addComment(first.getId(), a.getId(), "我们有车").toBlocking().first();
        User second = logIn();
        api().addComment(second.getId(), a.getId(), "价格可谈").toBlocking().first();
        become(owner);

        MyQueryDetailActivity replies = start(MyQueryDetailActivity.class,
                new Intent().putExtra("id", a.getId()).putExtra("topic", a.getTitle()));
        RecyclerView list = replies.findViewById(R.id.recycler_comment);
        waitFor("replies", () -> list.getAdapter().getItemCount() == 2 && text(replies, R.id.txt_reply_num)
                .equals("2家回复"));
        // Opening the replies marks them read, so the inquiry's askerNum is expected to fall to 0.
        waitFor("read", () -> api().getQueryDetail(a.getId()).toBlocking().first().getAskerNum() == 0);

        // Row 1 holds the comment "我们有车", so deleting it leaves "价格可谈" as the only reply and the
        // count label at 1.
        row(list, 1).findViewById(R.id.txt_delete).performClick();
        waitFor("one deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1家回复", text(replies, R.id.txt_reply_num));
        assertEquals("价格可谈", api().getQueryMsgs(a.getId(), 0, 10).toBlocking().first().get(0).getContent());

        // Ordering from the remaining reply finishes the screen and creates exactly one send order
        // for the owner.
        row(list, 0).findViewById(R.id.txt_order).performClick();
        waitFor("ordered", replies::isFinishing);
        assertEquals("下单成功，请到预订单处查看", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api().getSendOrder(owner.getId(), 15, 0).toBlocking().first().size());

        // Reopening the replies without a topic extra and ordering again is refused with a toast,
        // and the order count stays at 1.
        MyQueryDetailActivity again = start(MyQueryDetailActivity.class, new Intent().putExtra("id", a.getId()));
        RecyclerView againList = again.findViewById(R.id.recycler_comment);
        waitFor("loaded", () -> againList.getAdapter().getItemCount() == 1 && text(again, R.id.txt_reply_num)
                .equals("1家回复"));
        row(againList, 0).findViewById(R.id.txt_order).performClick();
        assertEquals("您已经下过订单了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api().getSendOrder(owner.getId(), 15, 0).toBlocking().first().size());
    }

    @Test
    public void companyAndPersonPagesShowDetailsPicturesAndCall() {
        User firm = company();
        User person = logIn();
        CompanyDetailActivity page = start(CompanyDetailActivity.class, new Intent().putExtra("id", firm.getId()));
        waitFor("company", () -> text(page, R.id.txt_company).equals("公司：顺达物流"));
        // A freshly approved company is expected to show the senior enterprise label in its first
        // year.
        assertEquals("高级企业用户  第1年", text(page, R.id.txt_user_type));
        assertEquals("张三", text(page, R.id.txt_company_name));
        assertEquals("地区：浙江省杭州市余杭区", text(page, R.id.txt_province));
        assertEquals("地址：文一西路1号", text(page, R.id.txt_address));
        assertEquals("手机：" + firm.getPhone(), text(page, R.id.txt_phone));
        assertEquals("电话：0571-1234567", text(page, R.id.txt_call));
        ViewPager pictures = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        // The banner pager gets one page per cover picture, and company() supplied two.
        assertEquals(2, pictures.getAdapter().getCount());
        page.findViewById(R.id.img_call).performClick();
        assertEquals("tel:" + firm.getPhone(), next(page, null).getDataString());

        PersonalInfoActivity info = start(PersonalInfoActivity.class, new Intent().putExtra("id", person.getId()));
        // The person page shows the nickname and phone, and its call button dials that same
        // number.
        waitFor("person", () -> text(info, R.id.txt_name).equals(person.getNickname()));
        assertEquals("手机：" + person.getPhone(), text(info, R.id.txt_phone));
        info.findViewById(R.id.img_call).performClick();
        assertEquals("tel:" + person.getPhone(), next(info, null).getDataString());
    }

    @Test
    public void galleryHasOnePagePerPictureAndOpensAtCurrent() {
        GalleryActivity gallery = start(GalleryActivity.class,
                new Intent().putExtra("gallery", IMG + "10-1.png," + IMG + "10-2.png," + IMG + "11-1.png")
                        .putExtra("current", 2));
        GalleryViewPager pager = gallery.findViewById(R.id.view_pager);
        // Three pictures with current index 2 open on the last page, and the tip reads index plus
        // one over the count, here 3/3.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", text(gallery, R.id.txt_tip));
        // The adapter's item at index 2 is a GalleryFragment whose "url" argument is the third
        // list entry, and it is already added, so the current page was created.
        GalleryFragment shown = (GalleryFragment) ((FragmentAdapter) pager.getAdapter()).getItem(2);
        assertEquals(IMG + "11-1.png", shown.getArguments().getString("url"));
        assertTrue(shown.isAdded());
    }
}
