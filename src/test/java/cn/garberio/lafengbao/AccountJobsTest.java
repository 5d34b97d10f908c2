/*
 * Drives the account screens under Robolectric and checks each result against the backend the app
 * talks to. Small helpers open the screen an intent names, type into fields, click views and wait
 * for a condition through waitFor; outcomes are then confirmed with direct blocking HttpApi calls,
 * GenApplication.sUid, the HTTP client's token or saved preferences. Each test takes its phone
 * numbers from newPhone, and codes are read with backend.lastCode, so tests do not depend on each
 * other's accounts.
 */
package cn.garberio.lafengbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.service.ModelHelper;
import cn.garberio.lafengbao.ui.activity.AccountSwitchActivity;
import cn.garberio.lafengbao.ui.activity.LoginActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.QuickLoginActivity;
import cn.garberio.lafengbao.ui.activity.RegisterActivity;
import cn.garberio.lafengbao.ui.activity.ResetPwdActivity;
import cn.garberio.lafengbao.ui.activity.SettingActivity;

/** Accounts: register, forgot password, log in, switch account, change password, log out, settings. */
public class AccountJobsTest extends JobTestSupport {

    /** The screen the intent names, started with it. */
    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Checking the target first makes a wrong navigation fail here with both class names, not
        // later as a missing view.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup drives the activity through its start-up lifecycle, so its views exist when
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity from) {
        // getNextStartedActivity consumes the intent, so the next call gives the following one or
        // null; waits use peekNextStartedActivity instead to leave it in place.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Works for any TextView, EditText fields included.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** MainActivity, its storage permission already granted. */
    static MainActivity main() {
        // Granted before the build, so any permission check during start-up already finds it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The personal tab of the main screen (a user must be logged in). */
    static View personalTab(MainActivity main) {
        main.findViewById(R.id.ll_personal).performClick();
        // Tag "2" names the personal tab's fragment; both it and its view must exist before the
        // view is returned, since the click alone need not have attached it yet.
        waitFor("personal tab", () -> main.getSupportFragmentManager().findFragmentByTag("2") != null
                && main.getSupportFragmentManager().findFragmentByTag("2").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    /** RegisterActivity from LoginActivity's link; asks for a code for the phone. */
    private RegisterActivity codeRequested(int link, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        RegisterActivity register = open(next(login), RegisterActivity.class);
        type(register, R.id.edit_phone, phone);
        register.findViewById(R.id.txt_code).performClick();
        // The button text ends with "秒" only while counting down, so this shows the request was
        // accepted.
        waitFor("countdown", () -> text(register, R.id.txt_code).endsWith("秒"));
        assertFalse(register.findViewById(R.id.txt_code).isEnabled());
        return register;
    }

    private void submit(RegisterActivity register, String code, String pwd, String re) {
        type(register, R.id.edit_code, code);
        type(register, R.id.edit_pwd, pwd);
        type(register, R.id.edit_re, re);
        register.findViewById(R.id.btn_register).performClick();
    }

    private LoginActivity logInThroughScreen(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, pwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static User loginOnBackend(String phone, String pwd) {
        // toBlocking().first() waits for the single response and throws if the call fails.
        return AppService.getHttpApi().login(phone, pwd, 0, "test").toBlocking().first();
    }

    @Test
    public void registerSendsCodeCreatesAccountAndOpensLogin() {
        String phone = newPhone();
        RegisterActivity register = codeRequested(R.id.txt_register, phone);
        assertEquals("注册", text(register, R.id.txt_title));
        // The code is the one the backend holds for this phone.
        submit(register, backend.lastCode(phone), "abc123", "abc123");
        // Peek leaves the intent in place for the assertion on the next line.
        waitFor("login screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(register).getComponent().getClassName());
        // Logging in straight against the backend with the new password proves the account was
        // created.
        assertEquals(phone, loginOnBackend(phone, "abc123").getPhone());
    }

    @Test
    public void registerRefusesBadPhoneShortOrUnmatchedPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_register).performClick();
        RegisterActivity register = open(next(login), RegisterActivity.class);
        // Seven digits, so the hint shows and no code is requested: lastCode stays null.
        type(register, R.id.edit_phone, "1380013");
        register.findViewById(R.id.txt_code).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.txt_hint).getVisibility());
        assertNull(backend.lastCode("1380013"));

        type(register, R.id.edit_phone, newPhone());
        // Each submit fails on the password rule before anything is sent, which the toast text
        // shows.
        submit(register, "123456", "12345", "12345");
        assertEquals("密码长度不能小于6位", ShadowToast.getTextOfLatestToast());
        submit(register, "123456", "123456", "654321");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts started a screen.
        assertNull(next(register));
    }

    @Test
    public void forgotPasswordResetsWithCode() {
        String phone = newPhone();
        register(phone, "123456");
        // The R.id.txt_pwd link opens the same RegisterActivity, this time titled for a password
        // reset.
        RegisterActivity reset = codeRequested(R.id.txt_pwd, phone);
        assertEquals("忘记密码", text(reset, R.id.txt_title));
        submit(reset, backend.lastCode(phone), "654321", "654321");
        waitFor("login screen", () -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals(phone, loginOnBackend(phone, "654321").getPhone());
    }

    @Test
    public void logInCachesUserSetsTokenAndSavesAccount() {
        String phone = newPhone();
        User user = register(phone, "123456");
        LoginActivity login = logInThroughScreen(phone, "123456");
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(user.getId(), GenApplication.sUid);
        assertEquals(phone, ModelHelper.fetchUser().getPhone());
        // "accountInfo" is the saved list that the account switcher reads.
        assertTrue(AppService.getPreferencesHelper().getStringConfig("accountInfo").contains(phone));
        // a call that needs the token
        assertEquals(0, AppService.getHttpApi().getUnreadNum(user.getId()).toBlocking().first().getUnreadCount());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        String phone = newPhone();
        register(phone, "123456");
        LoginActivity login = logInThroughScreen(phone, "000000");
        waitFor("hint", () -> login.findViewById(R.id.txt_hint).getVisibility() == View.VISIBLE);
        assertEquals("密码错误", text(login, R.id.txt_hint));
        assertNull(next(login));
    }

    @Test
    public void switchAccountListsLogsInAndDeletes() {
        AccountSwitchActivity empty = Robolectric.buildActivity(AccountSwitchActivity.class).setup().get();
        // An empty list still has one item, so a count of 3 later means two accounts plus it.
        assertEquals(1, ((RecyclerView) empty.findViewById(R.id.recycler)).getAdapter().getItemCount());

        String a = newPhone();
        String b = newPhone();
        User userA = register(a, "123456");
        register(b, "123456");
        become(loginOnBackend(a, "123456"));
        // Gives a an avatar so its row differs from b's, which has none.
        AppService.getHttpApi().updateProfile(userA.getId(), "甲", "", 0,
                "http://127.0.0.1:8086/lafengbao/banner/10-1.png", "", "").toBlocking().first();
        logInThroughScreen(a, "123456");
        waitFor("login a", () -> GenApplication.sUid == userA.getId());
        logInThroughScreen(b, "123456");
        waitFor("login b", () -> GenApplication.sUid != userA.getId());
        // Drops the intents queued by the two logins, so next(main) below returns the switcher's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        MainActivity main = main();
        personalTab(main).findViewById(R.id.txt_switch).performClick();
        AccountSwitchActivity switcher = open(next(main), AccountSwitchActivity.class);
        RecyclerView list = switcher.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        View rowA = null;
        // Scans both account rows for a's, since their order is not assumed.
        for (int i = 0; i < 2; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            if (a.equals(((TextView) row.findViewById(R.id.txt_name)).getText().toString())) {
                rowA = row;
            }
        }
        // the row that showed a's avatar, recycled for b, who has none, shows the logo again
        RecyclerView.Adapter accounts = list.getAdapter();
        // A holder built outside the list and bound first at a's position, then at the other: 1 -
        // p swaps between 0 and 1.
        RecyclerView.ViewHolder recycled = accounts.createViewHolder(list, 0);
        accounts.bindViewHolder(recycled, list.getChildAdapterPosition(rowA));
        accounts.bindViewHolder(recycled, 1 - list.getChildAdapterPosition(rowA));
        ImageView avatar = recycled.itemView.findViewById(R.id.img_avatar);
        // getCreatedFromResId shows the drawable came from the logo resource, not a leftover of
        // a's avatar.
        assertEquals(R.mipmap.ic_logo, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        rowA.performClick();
        QuickLoginActivity quick = open(next(switcher), QuickLoginActivity.class);
        // QuickLoginActivity logs in as soon as it opens, without typing.
        waitFor("quick login", () -> GenApplication.sUid == userA.getId());
        assertEquals(MainActivity.class.getName(), next(quick).getComponent().getClassName());
        assertEquals(a, ModelHelper.fetchUser().getPhone());

        AccountSwitchActivity editing = Robolectric.buildActivity(AccountSwitchActivity.class).setup().get();
        editing.findViewById(R.id.edit).performClick();
        assertEquals("完成", text(editing, R.id.edit));
        RecyclerView rows = editing.findViewById(R.id.recycler);
        // In edit mode the first row's delete control removes it; which account that is is not
        // assumed.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.delete).performClick();
        assertEquals(2, rows.getAdapter().getItemCount());
        String saved = AppService.getPreferencesHelper().getStringConfig("accountInfo");
        // Exactly one of the two phones remains saved.
        assertTrue(saved.contains(a) != saved.contains(b));
        // the one left reopens out of edit mode
        AccountSwitchActivity reopened = Robolectric.buildActivity(AccountSwitchActivity.class).setup().get();
        // Idles the main looper for a second so delayed work settles before translationX is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView left = reopened.findViewById(R.id.recycler);
        // A translation of 0 means the row is not slid open for deleting.
        assertEquals(0f, left.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl).getTranslationX(), 0f);
    }

    @Test
    public void changePasswordCheckedByBackend() {
        User user = logIn();
        MainActivity main = main();
        personalTab(main).findViewById(R.id.txt_pwd).performClick();
        ResetPwdActivity reset = open(next(main), ResetPwdActivity.class);
        type(reset, R.id.edit_old, "000000");
        type(reset, R.id.edit_new, "abcdef");
        type(reset, R.id.edit_re_new, "abcdef");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The wrong old password is refused by the backend and reported as a toast.
        waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.edit_old, "123456");
        reset.findViewById(R.id.btn_confirm).performClick();
        waitFor("changed", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.isFinishing());
        // The backend accepts the new password and returns the same user.
        assertEquals(user.getId(), loginOnBackend(user.getPhone(), "abcdef").getId());
    }

    @Test
    public void logOutFromPersonalTab() {
        User user = logIn();
        // Kept so assertLoggedOut can try the token again after logout.
        String token = HttpFactory.sHttpClient.getToken();
        MainActivity main = main();
        personalTab(main).findViewById(R.id.txt_log_out).performClick();
        waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertLoggedOut(user, token);
    }

    @Test
    public void settingsOpenItsScreensAndLogOut() {
        User user = logIn();
        String token = HttpFactory.sHttpClient.getToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_pwd).performClick();
        // next consumes each intent, so the following click's intent is checked on its own.
        assertEquals(ResetPwdActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.rl_switch).performClick();
        assertEquals(AccountSwitchActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.rl_out).performClick();
        // Logging out from settings leads to MainActivity, not to LoginActivity as from the
        // personal tab.
        waitFor("main screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
        assertLoggedOut(user, token);
    }

    /** No uid, no token in the app, and the backend refuses the old one. */
    private static void assertLoggedOut(User user, String oldToken) {
        assertEquals(0, GenApplication.sUid);
        assertEquals(0, AppService.getPreferencesHelper().getIntConfig("uid"));
        assertEquals("", HttpFactory.sHttpClient.getToken());
        // The saved copy under this key has to be empty as well.
        assertEquals("", AppService.getPreferencesHelper().getStringConfig("lafengbao "));
        // Puts the old token back on the client to see whether the backend still takes it.
        HttpFactory.sHttpClient.setToken(oldToken);
        try {
            AppService.getHttpApi().getUnreadNum(user.getId()).toBlocking().first();
            // Reached only if the call succeeded; AssertionError is not a RuntimeException, so the
            // catch below does not swallow it.
            throw new AssertionError("old token still accepted");
        } catch (RuntimeException e) {
            // The error must carry status 401, so other failures such as a network error still
            // fail the test.
            assertTrue(e.toString(), e.toString().contains("401"));
        }
    }
}
