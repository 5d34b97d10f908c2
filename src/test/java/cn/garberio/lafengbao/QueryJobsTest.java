/*
 * Exercises the two-step inquiry publishing flow and the pickers it opens under Robolectric: goods
 * names, loading addresses, fares and address search. Screens are chained by hand: click performs
 * a view's click and idles the main looper, follow builds the activity the previous screen started
 * from that Intent, and back or answer hand a result to the parent as the system would. Dialog
 * pickers are answered through ShadowAlertDialog. After each flow the stored data is checked
 * through HttpApi, and the saved lists are seeded with 16 entries so that both a first page of 15
 * and a second page load.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.HttpApi;
import cn.garberio.lafengbao.model.pojo.MyQuery;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.activity.AddAddressActivity;
import cn.garberio.lafengbao.ui.activity.AddNameActivity;
import cn.garberio.lafengbao.ui.activity.AddressListActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.NameListActivity;
import cn.garberio.lafengbao.ui.activity.QueryS1Activity;
import cn.garberio.lafengbao.ui.activity.QueryS2Activity;
import cn.garberio.lafengbao.ui.activity.SearchActivity;
import cn.garberio.lafengbao.ui.activity.SelectFareActivity;

/** Publishing an inquiry, its saved names and addresses, fares, address search. */
public class QueryJobsTest extends JobTestSupport {

    private static HttpApi api() {
        return AppService.getHttpApi();
    }

    @Test
    public void publishesAnInquiryThenEditsIt() {
        User user = logIn();
        // MainActivity is built directly here; the wait covers the home tab appearing after setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home tab", () -> main.findViewById(R.id.txt_publish) != null);
        click(main, R.id.txt_publish);
        QueryS1Activity s1 = follow(main, QueryS1Activity.class);

        click(s1, R.id.txt_whole);
        // Confirming an empty step one is refused first on the missing goods name.
        assertEquals("请输入货物名称", ShadowToast.getTextOfLatestToast());
        // Every other field is filled validly, with an 11-digit quantity larger than
        // Integer.MAX_VALUE, so only the quantity check can fail.
        fillStepOne(s1, "99999999999");
        click(s1, R.id.txt_whole);
        assertEquals("请输入正确的货物数量", ShadowToast.getTextOfLatestToast());
        ((EditText) s1.findViewById(R.id.edit_num)).setText("12");
        click(s1, R.id.txt_whole);
        QueryS2Activity s2 = follow(s1, QueryS2Activity.class);

        click(s2, R.id.txt_confirm);
        // Confirming step two with no time picked is refused.
        assertEquals("请选履行时间", ShadowToast.getTextOfLatestToast());
        click(s2, R.id.rl_arrive_type);
        // Item 0 of the arrive-type list and item 1 of the pay-type list are both expected to be
        // stored as 1, as the assertions below check.
        pickItem(0);
        click(s2, R.id.rl_pay_type);
        pickItem(1);
        ((EditText) s2.findViewById(R.id.edit_add)).setText("轻拿轻放");
        pickTime(s2);
        ((EditText) s2.findViewById(R.id.edit_total_num)).setText("99999999999");
        click(s2, R.id.txt_confirm);
        assertEquals("请输入正确的总件数", ShadowToast.getTextOfLatestToast());
        ((EditText) s2.findViewById(R.id.edit_total_num)).setText("3");
        click(s2, R.id.txt_confirm);
        // Submitting finishes step two once the server answers; step one is expected to be
        // finished as well, and the success path starts MainActivity.
        waitFor("submit", s2::isFinishing);
        assertEquals("询盘提交成功", ShadowToast.getTextOfLatestToast());
        next(s2, MainActivity.class);
        assertTrue(s1.isFinishing());

        // The address answered for rl_start is stored in the to-fields, while the region picked
        // behind rl_end, at the picker's default in 浙江, 杭州 and 余杭, lands in the goods fields.
        MyQuery q = mine(user).get(0);
        assertEquals("钢材", q.getGoodUse());
        assertEquals(12, q.getGoodNum());
        assertEquals("吨", q.getGoodUnit());
        assertEquals("江苏省南京市玄武区中山路1号",
                q.getToProvince() + q.getToCity() + q.getToArea() + q.getDetailAddress());
        assertTrue(q.getGoodProvince().startsWith("浙江") && q.getGoodCity().startsWith("杭州")
                && q.getGoodArea().startsWith("余杭"));
        assertEquals(3, q.getCategoryId());
        assertEquals(1, q.getArriveType());
        assertEquals(1, q.getPayType());
        assertEquals(3, q.getTotalNum());
        assertEquals("轻拿轻放", q.getTitle());
        assertTrue(q.getGoodTime() > 0);
        // No step above enters this value, so 365 is what the flow supplies on its own.
        assertEquals(365, q.getGoodPassTime());

        // Passing an id puts step one into edit mode: the inquiry is loaded and its name appears
        // once the load finishes.
        QueryS1Activity edit = Robolectric.buildActivity(QueryS1Activity.class,
                new Intent().putExtra("id", q.getId())).setup().get();
        waitFor("loaded inquiry", () -> "钢材".equals(text(edit, R.id.txt_name)));
        click(edit, R.id.txt_whole);
        QueryS2Activity edit2 = follow(edit, QueryS2Activity.class);
        // Step two of the edit arrives holding the saved extra text.
        assertEquals("轻拿轻放", text(edit2, R.id.edit_add));
        ((EditText) edit2.findViewById(R.id.edit_add)).setText("易碎");
        click(edit2, R.id.txt_confirm);
        waitFor("update", edit2::isFinishing);
        // The edit updates in place: still one inquiry, with the same id and new title, and the
        // quantity untouched.
        List<MyQuery> after = mine(user);
        assertEquals(1, after.size());
        assertEquals(q.getId(), after.get(0).getId());
        assertEquals("易碎", after.get(0).getTitle());
        assertEquals(12, after.get(0).getGoodNum());

        // an inquiry that can't be loaded can't be edited
        shadowOf(s1.getApplication()).clearNextStartedActivities();
        QueryS1Activity gone = Robolectric.buildActivity(QueryS1Activity.class,
                new Intent().putExtra("id", Integer.MAX_VALUE)).setup().get();
        waitFor("load error", () -> "询盘不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Even with step one fully filled, continuing is blocked and no step-two screen is
        // started.
        fillStepOne(gone, "12");
        click(gone, R.id.txt_whole);
        assertEquals("询盘信息尚未加载", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    /** Fills step one: goods name, quantity, unit, loading address and destination. */
    private static void fillStepOne(QueryS1Activity s1, String quantity) {
        click(s1, R.id.rl_name);
        // answer supplies the name screen's result directly, without building that screen.
        answer(s1, new Intent().putExtra("name", "钢材"));
        ((EditText) s1.findViewById(R.id.edit_num)).setText(quantity);
        click(s1, R.id.rl_unit);
        // Item 2 of the unit list, which the publishing test expects to be stored as 吨.
        pickItem(2);
        click(s1, R.id.rl_start);
        answer(s1, new Intent().putExtra("province", "江苏省").putExtra("city", "南京市")
                .putExtra("area", "玄武区").putExtra("address", "中山路1号"));
        pickRegion(s1, R.id.rl_end);
    }

    @Test
    public void savedGoodsNamesArePagedAddedDeletedAndPicked() {
        User user = logIn();
        // Sixteen names against a first page of 15.
        for (int i = 0; i < 16; i++) {
            api().addName(user.getId(), "货物" + i).toBlocking().first();
        }
        QueryS1Activity s1 = Robolectric.buildActivity(QueryS1Activity.class).setup().get();
        click(s1, R.id.rl_name);
        NameListActivity list = follow(s1, NameListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitFor("first page", () -> recycler.getAdapter().getItemCount() == 15);
        scrollToEnd(recycler);
        waitFor("second page", () -> recycler.getAdapter().getItemCount() == 16);

        click(list, R.id.txt_add);
        AddNameActivity add = follow(list, AddNameActivity.class);
        // An empty name is refused before anything is sent.
        click(add, R.id.txt_confirm);
        assertEquals("请输入货物名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit)).setText("水泥");
        click(add, R.id.txt_confirm);
        // Handing back AddNameActivity's result makes the list show the new name at the top.
        back(add, list);
        waitFor("added name", () -> "常用名称添加成功".equals(ShadowToast.getTextOfLatestToast())
                && "水泥".equals(((TextView) row(recycler, 0).findViewById(R.id.txt_name)).getText().toString()));

        // Deleting asks for confirmation; confirmDialog presses the positive button.
        row(recycler, 0).findViewById(R.id.txt_delete).performClick();
        confirmDialog();
        // With 水泥 gone, the newest seeded name, 货物15, is first again, and the server holds 16 + 1
        // - 1 = 16 names.
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && "货物15".equals(((TextView) row(recycler, 0).findViewById(R.id.txt_name)).getText().toString()));
        assertEquals(16, api().getNames(user.getId(), 100, 0).toBlocking().first().size());

        // Tapping a row returns that name to step one.
        row(recycler, 0).performClick();
        back(list, s1);
        assertEquals("货物15", text(s1, R.id.txt_name));
    }

    @Test
    public void savedLoadingAddressesArePagedAddedDeletedAndPicked() {
        User user = logIn();
        // Sixteen addresses against a first page of 15.
        for (int i = 0; i < 16; i++) {
            api().addAddress(user.getId(), "浙江省", "杭州市", "西湖区", "文三路" + i + "号", 1).toBlocking().first();
        }
        QueryS1Activity s1 = Robolectric.buildActivity(QueryS1Activity.class).setup().get();
        click(s1, R.id.rl_start);
        AddressListActivity list = follow(s1, AddressListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        waitFor("first page", () -> recycler.getAdapter().getItemCount() == 15);
        scrollToEnd(recycler);
        waitFor("second page", () -> recycler.getAdapter().getItemCount() == 16);

        click(list, R.id.txt_add);
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        // The checks run in order: the region is refused before the detail address is.
        click(add, R.id.txt_confirm);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pickRegion(add, R.id.rl_start);
        click(add, R.id.txt_confirm);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit)).setText("良渚路8号");
        click(add, R.id.txt_confirm);
        back(add, list);
        waitFor("added address", () -> "发货地址添加成功".equals(ShadowToast.getTextOfLatestToast())
                && "良渚路8号".equals(((TextView) row(recycler, 0).findViewById(R.id.txt_address)).getText().toString()));

        row(recycler, 0).findViewById(R.id.txt_delete).performClick();
        confirmDialog();
        // With 良渚路8号 deleted, the newest seeded address, 文三路15号, is first again, and the server
        // keeps the 16 seeded ones.
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && "文三路15号".equals(((TextView) row(recycler, 0).findViewById(R.id.txt_address)).getText().toString()));
        assertEquals(16, api().getAddress(user.getId(), 100, 0, 1).toBlocking().first().size());

        row(recycler, 0).performClick();
        back(list, s1);
        // The returned address is shown as province, city, area and detail joined with no
        // separator.
        assertEquals("浙江省杭州市西湖区文三路15号", text(s1, R.id.txt_start));
    }

    @Test
    public void chosenFareIsReturnedAndShown() {
        logIn();
        QueryS2Activity s2 = Robolectric.buildActivity(QueryS2Activity.class).setup().get();
        click(s2, R.id.rl_fare);
        SelectFareActivity fare = follow(s2, SelectFareActivity.class);
        // Two fare options are ticked and free text is added; the shown string joins all three
        // with the spacing expected below.
        click(fare, R.id.ll_qu);
        click(fare, R.id.ll_in);
        ((EditText) fare.findViewById(R.id.edit)).setText("装卸费");
        click(fare, R.id.txt_confirm);
        back(fare, s2);
        assertEquals("区间运费  保险费用 装卸费", text(s2, R.id.txt_fare));
    }

    @Test
    public void offlineSearchFailsAndCancelReturnsTheTypedText() {
        logIn();
        // Only toCity is set; the search screen shows it as the city it searches in.
        MyQuery info = new MyQuery();
        info.setToCity("杭州市");
        QueryS2Activity s2 = Robolectric.buildActivity(QueryS2Activity.class,
                new Intent().putExtra("info", info)).setup().get();
        click(s2, R.id.rl_address);
        SearchActivity search = follow(s2, SearchActivity.class);
        assertEquals("杭州市", text(search, R.id.txt_name));
        EditText edit = search.findViewById(R.id.edit);
        edit.setText("西湖文化广场");
        // The search is triggered from the keyboard's search action, not from a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is expected to end with the failure toast here.
        waitFor("offline search answer", () -> "搜索失败".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling still hands the typed text back to the address row.
        click(search, R.id.txt_cancel);
        back(search, s2);
        assertEquals("西湖文化广场", text(s2, R.id.txt_address));
    }

    // ---------------------------------------------------------------------------------------

    static List<MyQuery> mine(User user) {
        // The callers read index 0, the only inquiry their freshly logged-in user has.
        return api().getMyInquirys(user.getId(), 0, 0, 15).toBlocking().first();
    }

    /**
     * Half a second of simulated main-looper time lets posted work and short animations run; most
     * helpers below end with it so the next step sees their effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The Intent from has just started, which must be for type. */
    private static Intent next(Activity from, Class<?> type) {
        // getNextStartedActivity removes the Intent from the queue, so each started screen can be
        // followed only once; when nothing was started, the null Intent fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from has just started, with the Intent it was given. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The screen is built from the very Intent that was started, so its extras and its
        // getIntent match what the parent sent.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Hands the result the finished child set back to the screen that started it. */
    private static void back(Activity child, Activity parent) {
        // The child must already have finished; receiveResult matches the child's own Intent
        // against the parent's pending request, then delivers the child's result code and data.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        idle();
    }

    /** Answers the screen parent has just started for a result, as that screen would. */
    private static void answer(Activity parent, Intent data) {
        // Consumes the parent's pending started Intent, so follow can't be used for that screen
        // afterwards.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivity(), Activity.RESULT_OK, data);
        idle();
    }

    private static void pickItem(int index) {
        // Clicks the list item at index in the most recent alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    private static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the region picker behind the row and takes the region it opens at. */
    private static void pickRegion(Activity activity, int row) {
        // The picker is known by a new latest dialog appearing, since it may not show at once;
        // confirming without turning the wheels takes its default region.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(activity, row);
        waitFor("region picker", () -> ShadowAlertDialog.getLatestAlertDialog() != before);
        confirmDialog();
    }

    static void pickTime(QueryS2Activity s2) {
        // The time dialog is confirmed with whatever it starts at.
        click(s2, R.id.rl_time);
        confirmDialog();
    }

    static android.view.View row(RecyclerView recycler, int position) {
        // A holder exists only for laid-out rows, so the list scrolls there and idles first; a row
        // still off screen fails with a NullPointerException.
        recycler.scrollToPosition(position);
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToEnd(RecyclerView recycler) {
        // Smooth scrolling to the last row with three seconds of idling gives the list time to
        // reach its end and ask for the next page.
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
