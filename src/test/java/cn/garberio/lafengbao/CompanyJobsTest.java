/*
 * Drives the company hub, certification, company-record and order screens in Robolectric against
 * the backend on port 8086, then reads the saved records back through HttpApi to check what the
 * screens sent. Each test logs in a fresh account through JobTestSupport and moves between screens
 * with click and start: click turns a tap into the Intent it fired, and start builds the screen
 * that Intent names. Each test waits for network replies by running the main looper in waitFor.
 * Photo steps go through pickPhoto, which answers the album request with PICTURE, and
 * tapWhileUploading holds the backend's monitor so that a second tap lands while an upload is
 * still blocked.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpApi;
import cn.garberio.lafengbao.model.pojo.Company;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.ui.activity.Happy2Activity;
import cn.garberio.lafengbao.ui.activity.HappyActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.ModifyS1Activity;
import cn.garberio.lafengbao.ui.activity.PreOrderActivity;
import cn.garberio.lafengbao.ui.activity.UpgradeS1Activity;

/** The logistics hub, company certification, the company record, orders. */
public class CompanyJobsTest extends JobTestSupport {

    /** The picture the album hands back. */
    private static final File PICTURE = new File("src/main/res/mipmap-xhdpi/ic_logo.png").getAbsoluteFile();

    /** Where the stand-in bucket serves uploaded pictures. */
    private static final String BUCKET = "http://127.0.0.1:8086/lafengbao/";

    /**
     * Lets tests seed data and read it back without going through any screen; every call here is
     * blocked on with toBlocking().first().
     */
    private final HttpApi api = AppService.getHttpApi();

    /**
     * Checks the hub's rows on both hub screens: qualify, orders, call, and the settings row that
     * depends on sRole.
     */
    @Test
    public void hubOpensQualifyOrdersCallAndKeepsSettingsForCompanies() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // sRole is filled in from the backend after the screen opens, so the personal tab is
        // clicked only once that reply is in; rl_wuliu exists only after the tab is shown, hence
        // the second wait.
        waitFor("role", () -> GenApplication.sRole == 1);
        main.findViewById(R.id.ll_personal).performClick();
        waitFor("personal tab", () -> main.findViewById(R.id.rl_wuliu) != null);
        Intent hub = click(main, R.id.rl_wuliu);
        assertEquals(HappyActivity.class.getName(), hub.getComponent().getClassName());

        // Runs the same checks on HappyActivity reached from the hub and on Happy2Activity started
        // directly; within the loop only the settings row's id differs.
        for (Intent start : new Intent[]{hub, new Intent().setClassName(main, Happy2Activity.class.getName())}) {
            Activity happy = start(start);
            assertEquals(UpgradeS1Activity.class.getName(), click(happy, R.id.rl_qualify).getComponent().getClassName());
            Intent orders = click(happy, R.id.rl_order);
            assertEquals(PreOrderActivity.class.getName(), orders.getComponent().getClassName());
            // The hub opens the order list with status false; MainActivity's order tab passes
            // true, as the order test checks.
            assertFalse(orders.getBooleanExtra("status", true));
            Intent dial = click(happy, R.id.img_call);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:01234567890", dial.getDataString());
            int settings = happy instanceof HappyActivity ? R.id.rl_setting : R.id.rl_manage;
            // With sRole at 1 the settings tap starts nothing, so click returns null and a toast
            // is shown instead.
            assertEquals(null, click(happy, settings));
            waitFor("toast", () -> "您还不是物流企业".equals(ShadowToast.getTextOfLatestToast()));
            // With sRole at 2 the same tap opens ModifyS1Activity; it is set back to 1 so that the
            // next pass, and its null check, start from the same role.
            GenApplication.sRole = 2;
            assertEquals(ModifyS1Activity.class.getName(), click(happy, settings).getComponent().getClassName());
            GenApplication.sRole = 1;
        }
    }

    @Test
    public void certificationSubmitsOneApplicationAndShowsItsReview() {
        User user = logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity s1 = Robolectric.buildActivity(UpgradeS1Activity.class).setup().get();
        waitFor("role", () -> GenApplication.sRole == 1);
        // Lets the screen's opening requests answer first, so an empty dialogText means a fresh
        // account gets no status dialog, not that the reply is still pending.
        settle();
        assertTrue(s1.findViewById(R.id.enterprise).isEnabled());
        assertEquals("", dialogText());

        Activity s2;
        // Holding the monitor of the backend's api object while S2 opens keeps the category
        // request unanswered, so catePicker is still null when the row is tapped; leaving the
        // block lets the reply through for the wait on catePicker.
        synchronized (ReflectionHelpers.getField(backend, "api")) {
            // the categories held back by the backend: a tap on their row does nothing yet
            s2 = start(click(s1, R.id.enterprise));
            s2.findViewById(R.id.rl_category).performClick();
        }
        // Next with no category chosen keeps S2 open and only shows a toast.
        s2.findViewById(R.id.next).performClick();
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        waitFor("categories", () -> ReflectionHelpers.getField(s2, "catePicker") != null);
        s2.findViewById(R.id.rl_category).performClick();
        // The read-back later expects category id 3 and its name to be stored for the item at
        // index 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        type(s2, R.id.edit_product, "冷链专线");
        type(s2, R.id.edit_company_name, "拉丰物流");
        s2.findViewById(R.id.rl_location).performClick();
        waitFor("region picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button accepts the picker's preselected region; the read-back expects it as
        // the province, city and area.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(s2, R.id.edit_address, "文一西路1号");
        RecyclerView photos = s2.findViewById(R.id.recycler);
        // Position 0 is the add cell; after one upload the adapter holds the picture and the add
        // cell, so the count becomes 2.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickPhoto(s2, () -> photos.getAdapter().getItemCount() == 2);
        type(s2, R.id.edit_contact, "057188886666");

        Activity s3 = start(click(s2, R.id.next));
        s3.findViewById(R.id.fl_license).performClick();
        // The add icon turning INVISIBLE is what shows that the licence picture has been uploaded
        // and displayed.
        pickPhoto(s3, () -> s3.findViewById(R.id.img_add_license).getVisibility() == View.INVISIBLE);
        s3.findViewById(R.id.fl_qualify).performClick();
        pickPhoto(s3, () -> s3.findViewById(R.id.img_add_qualify).getVisibility() == View.INVISIBLE);

        Activity s4 = start(click(s3, R.id.next));
        // the back frame tapped while the front's upload is under way: the front still gets it
        s4.findViewById(R.id.fl_front).performClick();
        tapWhileUploading(s4, s4.findViewById(R.id.fl_back));
        // Only the front frame is filled while the back frame keeps its placeholder, so the back
        // tap made during the upload did not take the picture.
        waitFor("front", () -> s4.findViewById(R.id.ll_front).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, s4.findViewById(R.id.ll_back).getVisibility());
        pickPhoto(s4, () -> s4.findViewById(R.id.ll_back).getVisibility() == View.INVISIBLE);
        s4.findViewById(R.id.fl_hand).performClick();
        pickPhoto(s4, () -> s4.findViewById(R.id.ll_hand).getVisibility() == View.INVISIBLE);
        type(s4, R.id.edit_name, "张三");
        type(s4, R.id.edit_id, "330100199001011234");
        // Submitting on S4 finishes all four steps, not only the last.
        s4.findViewById(R.id.button).performClick();
        waitFor("submitted", () -> "升级申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s1.isFinishing() && s2.isFinishing() && s3.isFinishing() && s4.isFinishing());

        // Reads the stored application back to check every field the four steps gathered.
        Company c = api.getInfo(user.getId()).toBlocking().first();
        assertEquals(3, c.getCategoryId());
        assertEquals("物流行业|冷链专线|拉丰物流|浙江省|杭州市|余杭区|文一西路1号|057188886666|张三|330100199001011234",
                String.join("|", c.getCategoryName(), c.getProduct(), c.getCompanyName(), c.getProvince(),
                        c.getCity(), c.getArea(), c.getAddress(), c.getContact(), c.getName(), c.getIdCard()));
        // Each of the six picture fields must hold a URL under BUCKET, so each upload reached the
        // bucket and its URL was saved.
        for (String url : new String[]{c.getCover(), c.getLicense(), c.getRoadTransportLicense(), c.getIdCardA(),
                c.getIdCardB(), c.getIdCardHand()}) {
            assertTrue(url, url.startsWith(BUCKET));
        }

        // Reopened after submission, S1 shows the in-review dialog and disables the enterprise
        // button, which is drawn in grey_3.
        Activity review = start(new Intent().setClassName(s1, UpgradeS1Activity.class.getName()));
        waitFor("in review", () -> "认证正在审核|".equals(dialogText()));
        assertFalse(review.findViewById(R.id.enterprise).isEnabled());
        assertEquals(review.getColor(R.color.grey_3), shownColor(review.findViewById(R.id.enterprise)));
        // A refusal with a reason enables the button again, draws it in blue and puts the reason
        // in the dialog message.
        backend.refuse(user.getId(), "照片不清晰");
        Activity refused = start(new Intent().setClassName(s1, UpgradeS1Activity.class.getName()));
        waitFor("refused", () -> "认证审核不通过|原因:照片不清晰".equals(dialogText()));
        assertTrue(refused.findViewById(R.id.enterprise).isEnabled());
        assertEquals(refused.getColor(R.color.blue), shownColor(refused.findViewById(R.id.enterprise)));
        // After approval the reopened screen raises sRole to 2, and the enterprise tap then only
        // shows a toast.
        backend.approve(user.getId());
        Activity approved = start(new Intent().setClassName(s1, UpgradeS1Activity.class.getName()));
        waitFor("role 2", () -> GenApplication.sRole == 2);
        approved.findViewById(R.id.enterprise).performClick();
        assertEquals("您已经是物流企业", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companyRecordLoadsAndSaves() {
        User user = logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Seeds an application through the API with fixed URLs; the save must keep these wherever
        // no new picture is picked.
        api.upgrade(user.getId(), "http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg", "330100199001011234", "张三", 3,
                "物流行业", "冷链专线", "拉丰物流", "浙江省", "杭州市", "余杭区", "文一西路1号", "http://a/4.jpg,http://a/5.jpg",
                "http://a/6.jpg", "http://a/7.jpg", 2, "057188886666").toBlocking().first();
        // Approval and then a fresh MainActivity let the app fetch the new role; HappyActivity is
        // built only after sRole reaches 2, so its settings row opens the record.
        backend.approve(user.getId());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("role 2", () -> GenApplication.sRole == 2);
        Activity happy = Robolectric.buildActivity(HappyActivity.class).setup().get();

        Activity m1 = start(click(happy, R.id.rl_setting));
        // The record loads asynchronously; the company-name field filling in shows that it has
        // arrived.
        waitFor("record", () -> "拉丰物流".equals(text(m1, R.id.edit_company_name)));
        // An approved record shows a dialog with no title and an approval message, hence the
        // leading bar.
        assertEquals("|您的认证审核已通过", dialogText());
        assertEquals("浙江省杭州市余杭区", text(m1, R.id.txt_location));
        assertEquals("057188886666", text(m1, R.id.edit_contact));
        type(m1, R.id.edit_company_name, "拉丰冷链物流");
        // a new licence, the permit tapped while it uploads; then a new card front the same way
        m1.findViewById(R.id.img_license).performClick();
        tapWhileUploading(m1, m1.findViewById(R.id.img_permit));
        // The screen's own Company gets a bucket URL once the licence upload ends; the permit
        // tapped meanwhile keeps its seeded URL, as the read-back checks.
        waitFor("licence", () -> ((Company) ReflectionHelpers.getField(m1, "company")).getLicense().startsWith(BUCKET));

        Activity m2 = start(click(m1, R.id.txt_next));
        assertEquals("张三", text(m2, R.id.edit_name));
        m2.findViewById(R.id.img_front).performClick();
        tapWhileUploading(m2, m2.findViewById(R.id.img_back));
        waitFor("card front", () -> ((Company) ReflectionHelpers.getField(m2, "company")).getIdCardA().startsWith(BUCKET));
        // Saving finishes both steps and leaves the record at status 0, as the read-back expects.
        m2.findViewById(R.id.button).performClick();
        waitFor("saved", () -> "你的认证正在审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(m1.isFinishing() && m2.isFinishing());

        Company c = api.getInfo(user.getId()).toBlocking().first();
        // The edited name and the new uploads are saved, while address, cover list and ID number
        // come back exactly as seeded.
        assertEquals("拉丰冷链物流|文一西路1号|http://a/4.jpg,http://a/5.jpg|330100199001011234",
                String.join("|", c.getCompanyName(), c.getAddress(), c.getCover(), c.getIdCard()));
        assertTrue(c.getLicense().startsWith(BUCKET) && c.getIdCardA().startsWith(BUCKET));
        assertEquals("http://a/7.jpg|http://a/2.jpg", c.getRoadTransportLicense() + "|" + c.getIdCardB());
        assertEquals(0, c.getStatus());
    }

    @Test
    public void ordersListedOpenedAndDeleted() {
        User buyer = logIn();
        // Creates an inquiry with seven identical cover URLs; the details screen is later expected
        // to lay out a cell for each.
        api.queryPan("钢材", 20, "吨", "浙江省", "杭州市", "余杭区", "文一西路1号", 3, "物流行业", "江苏省", "南京市",
                "玄武区", "中山路2号", "文一西路1号", 1, "{\"intervalFreight\":1,\"transfer\":0,\"insurance\":0,\"other\":\"\"}",
                0, 5, String.join(",", Collections.nCopies(7, "http://a/1.jpg")), "钢材运输", System.currentTimeMillis(), buyer.getId(), 3, 1,
                buyer.getPhone()).toBlocking().first();
        // On a fresh account the first page of the buyer's inquiries holds only the one just
        // created.
        int inquiry = api.getMyInquirys(buyer.getId(), 0, 0, 15).toBlocking().first().get(0).getId();
        // logIn also makes the seller the current account, so addComment runs as the seller;
        // become switches back before the buyer places the order.
        User seller = logIn();
        api.addComment(seller.getId(), inquiry, "可以承运").toBlocking().first();
        become(buyer);
        api.placeOrder(inquiry, buyer.getId(), seller.getId()).toBlocking().first();

        // The seller's accepted orders, from the hub; a row opens the order's details.
        become(seller);
        Activity accepted = start(click(Robolectric.buildActivity(HappyActivity.class).setup().get(), R.id.rl_order));
        RecyclerView list = accepted.findViewById(R.id.recycler);
        // Two adapter items are expected, and the order's row is at position 1; clickRow with
        // child 0 taps the row itself.
        waitFor("accepted order", () -> list.getAdapter().getItemCount() == 2);
        Activity detail = start(clickRow(accepted, list, 1, 0));
        // The details are addressed to the seller's phone; waiting for that text also waits for
        // the data to load.
        waitFor("details", () -> text(detail, R.id.txt_accept_company).equals("致：" + seller.getPhone()));
        assertEquals("货物名称：钢材", text(detail, R.id.txt_cargo_name));
        assertEquals("装货详址：文一西路1号", text(detail, R.id.txt_start_company));
        // All seven cover cells are expected to be laid out even when the screen ends 1 px below
        // the grid's top edge.
        assertEquals(7, cellsLaidOutNearScreenBottom(detail.findViewById(R.id.recycler)));

        // The buyer's sent orders, from the order tab; delete one.
        become(buyer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_order).performClick();
        waitFor("order tab", () -> main.findViewById(R.id.rl_order) != null);
        Intent sent = click(main, R.id.rl_order);
        // From MainActivity's order tab the list opens with status true and shows the buyer's sent
        // orders.
        assertTrue(sent.getBooleanExtra("status", false));
        Activity orders = start(sent);
        RecyclerView rows = orders.findViewById(R.id.recycler);
        waitFor("sent order", () -> rows.getAdapter().getItemCount() == 2);
        // Taps the row's delete view, not the row itself; the confirm dialog's positive button
        // then deletes the order.
        clickRow(orders, rows, 1, R.id.txt_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast())
                && rows.getAdapter().getItemCount() == 1);
        // The backend no longer lists any sent order for the buyer.
        assertTrue(api.getSendOrder(buyer.getId(), 15, 0).toBlocking().first().isEmpty());
    }

    /** Clicks the view and returns the screen it started (null: none). */
    private static Intent click(Activity activity, int id) {
        // Without this, an intent left in the queue by an earlier step would be returned as if
        // this tap had started it.
        forgetStarted(activity);
        activity.findViewById(id).performClick();
        // Null when the tap started nothing; the hub test relies on this.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a list row (child 0) or a view in it, and returns the screen it started. */
    private static Intent clickRow(Activity activity, RecyclerView list, int position, int child) {
        forgetStarted(activity);
        // The row must already be bound, because findViewHolderForAdapterPosition returns null for
        // a position that has no view holder.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? row : row.findViewById(child)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Drops what was started before (permission requests too): the record is the app's. */
    private static void forgetStarted(Activity activity) {
        // Each call removes one recorded intent, so the empty loops run until both queues are
        // drained.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
    }

    private static Activity start(Intent intent) {
        try {
            // The intent must name a component; the screen is built from that class with the same
            // intent, so its extras reach the screen.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start, post-create, resume and visible
            // before it is returned.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test, so callers need not declare the checked exception.
            throw new AssertionError(e);
        }
    }

    /** Picks "从相册选择" in the photo sheet, hands back PICTURE and waits for its upload. */
    private static void pickPhoto(Activity activity, BooleanSupplier uploaded) {
        // Runs pending main-looper work so the sheet dialog is on screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any permission request the tap started, so the only result request left is the
        // album's.
        forgetStarted(activity);
        GridView sheet = ShadowDialog.getLatestDialog().findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        // The album entry is found by its menu id, not by position, so it does not matter where
        // the sheet places it.
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            Object item = sheet.getAdapter().getItem(i);
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == R.id.choose_photo) {
                sheet.performItemClick(null, i, i);
            }
        }
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answers the album request with RESULT_OK and PICTURE's file Uri, as a gallery reply
        // would.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PICTURE)));
        waitFor("upload", uploaded);
    }

    /**
     * Picks PICTURE in the photo sheet on screen, then taps the view while the stand-in bucket still
     * holds the upload back, as a user does who goes on before an upload has finished.
     */
    private static void tapWhileUploading(Activity activity, View tap) {
        // The upload thread blocks on this monitor inside putObject. The condition waits until
        // some thread shows BLOCKED with a putObject frame, the tap runs while the monitor is
        // still held, and leaving the block lets the upload finish.
        synchronized (backend) {
            pickPhoto(activity, () -> Thread.getAllStackTraces().keySet().stream().anyMatch(t ->
                    t.getState() == Thread.State.BLOCKED && Arrays.stream(t.getStackTrace())
                            .anyMatch(frame -> frame.getMethodName().equals("putObject"))));
            tap.performClick();
        }
    }

    /** The title and message of the dialog on screen ("" when none). */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so an earlier dialog does not leak into later checks.
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        TextView title = dialog.findViewById(R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        // Joins title and message with a bar: a dialog with no title and message X gives "|X", and
        // no dialog gives "" with no bar.
        return (title == null ? "" : title.getText()) + "|" + (message == null ? "" : message.getText());
    }

    /** The colour that a button's shape background shows in its current state. */
    private static int shownColor(View button) {
        // getCurrent gives the drawable drawn for the view's present state when the background
        // depends on state; the default colour of its colour list is returned.
        return ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Lets the replies of calls already sent come back. */
    private static void settle() {
        // Half a second of real time while waitFor keeps running the looper; the condition turns
        // true on its own, so this wait cannot fail.
        long end = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
