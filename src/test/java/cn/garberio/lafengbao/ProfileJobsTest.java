/*
 * Drives the profile, message, about and version screens under Robolectric against whatever
 * backend the HTTP API reaches, reusing the navigation helpers of AccountJobsTest. Each test logs
 * in through the shared test support, opens MainActivity, follows the Intent it started into the
 * child screen, then checks both what that screen shows and what the API reports afterwards.
 * Messages come from publishing an inquiry as one account and replying to it as another, switching
 * the logged-in account with become. The avatar tests register content with the shadow content
 * resolver and hand it back as the album's activity result.
 */
package cn.garberio.lafengbao;

import static cn.garberio.lafengbao.AccountJobsTest.main;
import static cn.garberio.lafengbao.AccountJobsTest.next;
import static cn.garberio.lafengbao.AccountJobsTest.open;
import static cn.garberio.lafengbao.AccountJobsTest.personalTab;
import static cn.garberio.lafengbao.AccountJobsTest.text;
import static cn.garberio.lafengbao.AccountJobsTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.model.http.HttpApi;
import cn.garberio.lafengbao.model.http.HttpFactory;
import cn.garberio.lafengbao.model.pojo.Message;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.pojo.UserInfo;
import cn.garberio.lafengbao.model.service.ModelHelper;
import cn.garberio.lafengbao.ui.activity.AboutUsActivity;
import cn.garberio.lafengbao.ui.activity.MainActivity;
import cn.garberio.lafengbao.ui.activity.MessageActivity;
import cn.garberio.lafengbao.ui.activity.ProfileActivity;
import cn.garberio.lafengbao.ui.activity.VersionActivity;

/** Edit profile, messages with their badges, about and version. */
public class ProfileJobsTest extends JobTestSupport {

    /**
     * Looked up on each call rather than kept in a field, so every request goes through the
     * HttpApi AppService holds at that moment.
     */
    private static HttpApi api() {
        return AppService.getHttpApi();
    }

    /**
     * Reaches the profile screen the way a user would: the profile row on the personal tab of a
     * fresh MainActivity, then the Intent that MainActivity started.
     */
    private ProfileActivity profile() {
        MainActivity main = main();
        personalTab(main).findViewById(R.id.rl_profile).performClick();
        return open(next(main), ProfileActivity.class);
    }

    /** Publishes an inquiry as owner, the logged-in account, and returns its id. */
    private static int publishInquiry(User owner) {
        // Loads in 浙江省 and delivers to 江苏省, sent with owner's id and phone; the blocking first()
        // waits for the response, so the inquiry exists before the list is read.
        api().queryPan("钢材", 10, "吨", "浙江省", "杭州市", "余杭区", "文一西路1号", 1, "钢材", "江苏省",
                "南京市", "玄武区", "中山路2号", "上海市", 1, "", 0, 10, "", "钢材十吨",
                System.currentTimeMillis(), owner.getId(), 3, 1, owner.getPhone()).toBlocking().first();
        // Takes the first inquiry returned for owner; every caller has just logged owner in, so
        // the one just published is the only one there.
        return api().getMyInquirys(owner.getId(), 0, 0, 1).toBlocking().first().get(0).getId();
    }

    /** Replies to the inquiry as replier, then logs owner back in. */
    private static void reply(User replier, User owner, int inquiry, String text) {
        // Switching to replier makes the comment come from another account; switching back leaves
        // owner logged in for the screens the caller opens next.
        become(replier);
        api().addComment(replier.getId(), inquiry, text).toBlocking().first();
        become(owner);
    }

    /** Taps the avatar, takes the album in the photo sheet and hands back picked. */
    private static void pickAvatar(ProfileActivity profile, Uri picked) {
        profile.findViewById(R.id.rl_avatar).performClick();
        // The photo sheet is the latest dialog; grid position 0 is clicked with choose_photo as
        // the item id, which is the value the sheet's listener receives.
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        GridView items = sheet.findViewById(com.cocosw.bottomsheet.R.id.bottom_sheet_gridview);
        items.performItemClick(null, 0, R.id.choose_photo);
        // The album is expected to be opened with ACTION_PICK, and receiveResult answers that
        // request with RESULT_OK and the picked Uri, as the gallery would.
        Intent pick = next(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * Callers must have opened the inline editor with the nickname row first, or the edit box is
     * not on screen.
     */
    private static void saveNickname(ProfileActivity profile, String nickname) {
        type(profile, R.id.edit, nickname);
        profile.findViewById(R.id.btn).performClick();
    }

    @Test
    public void profileSavesNicknameAndUploadsAvatar() throws Exception {
        User user = logIn();
        ProfileActivity profile = profile();
        profile.findViewById(R.id.rl_nick).performClick();
        // Tapping the nickname row reveals the inline editor.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_edit).getVisibility());
        saveNickname(profile, "拉风的小王");
        waitFor("nickname saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save is checked in three places: the locally stored user, the name shown on screen,
        // and the server copy.
        assertEquals("拉风的小王", ModelHelper.fetchUser().getNickname());
        assertEquals("拉风的小王", text(profile, R.id.txt_name));
        assertEquals("拉风的小王", api().fetchPersonalInfo(user.getId()).toBlocking().first().getNickname());

        // the album answers with a picture
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Registering the stream makes reads of this content Uri return exactly picture, so the
        // upload can be compared byte for byte afterwards.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(picture));
        // with the camera allowed but not the storage, the tap asks for both and opens no sheet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog before = ShadowDialog.getLatestDialog();
        profile.findViewById(R.id.rl_avatar).performClick();
        // The permission request appears as a started Intent with the platform's
        // request-permissions action; the unchanged latest dialog shows that no sheet appeared.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(profile).getAction());
        assertSame(before, ShadowDialog.getLatestDialog());
        // With both permissions granted, the next tap opens the photo sheet.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Resetting toasts keeps the earlier nickname success toast from satisfying the wait
        // below, so that wait only passes on the avatar save.
        ShadowToast.reset();
        pickAvatar(profile, picked);
        waitFor("avatar saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The stored avatar is a URL; downloading it and matching picture proves that the picked
        // content was uploaded, not just that a field changed.
        String avatar = ModelHelper.fetchUser().getAvatar();
        assertEquals(avatar, api().fetchPersonalInfo(user.getId()).toBlocking().first().getAvatar());
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(picture, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void failedAvatarUploadKeepsTheProfile() {
        User user = logIn();
        // Read before any upload, so the failed attempt can be shown to leave the server copy as
        // it was.
        String avatar = api().fetchPersonalInfo(user.getId()).toBlocking().first().getAvatar();
        ProfileActivity profile = profile();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // the picked file is gone by the time it is uploaded
        pickAvatar(profile, Uri.fromFile(new File("/no/such/picture.jpg")));
        // The latest dialog after the pick is taken as the upload progress; its closing marks the
        // end of the attempt.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("upload ended", () -> !progress.isShowing());
        // Both the local user and the server keep the avatar they had before the failed pick.
        assertEquals(user.getAvatar(), ModelHelper.fetchUser().getAvatar());
        assertEquals(avatar, api().fetchPersonalInfo(user.getId()).toBlocking().first().getAvatar());

        // the upload settings are refused to a login that has lapsed
        HttpFactory.sHttpClient.setToken("lafengbao bad");
        pickAvatar(profile, Uri.fromFile(new File("/no/such/picture.jpg")));
        waitFor("told", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void nicknameEmptyOrOver15Refused() {
        User user = logIn();
        ProfileActivity profile = profile();
        profile.findViewById(R.id.rl_nick).performClick();
        // Two spaces are expected to be refused as empty.
        saveNickname(profile, "  ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Sixteen characters, one over the 15 allowed.
        saveNickname(profile, "一二三四五六七八九十一二三四五六");
        assertEquals("昵称最大长度不能超过15个字符", ShadowToast.getTextOfLatestToast());
        // Neither refused save may reach local or server storage.
        assertEquals(user.getNickname(), ModelHelper.fetchUser().getNickname());
        assertEquals(user.getNickname(), api().fetchPersonalInfo(user.getId()).toBlocking().first().getNickname());
    }

    @Test
    public void messagesPagedReadDeletedWithBadges() {
        User replier = logIn();
        User owner = logIn();
        int inquiry = publishInquiry(owner);
        // Sixteen replies are one more than the first page of 15 the list shows, so a second page
        // has to be fetched.
        for (int i = 0; i < 16; i++) {
            reply(replier, owner, inquiry, "能运 " + i);
        }

        MainActivity main = main();
        TextView mainBadge = main.findViewById(R.id.ll_personal).findViewById(R.id.txt_unread);
        waitFor("main badge", () -> "16".equals(mainBadge.getText().toString()));
        View tab = personalTab(main);
        TextView tabBadge = tab.findViewById(R.id.txt_unread);
        waitFor("tab badge", () -> tabBadge.getVisibility() == View.VISIBLE && "16".equals(tabBadge.getText().toString()));
        // Tapping messages hides both badges at once, before the message list has even loaded.
        tab.findViewById(R.id.rl_message).performClick();
        assertEquals(View.GONE, mainBadge.getVisibility());
        assertEquals(View.GONE, tabBadge.getVisibility());

        MessageActivity messages = open(next(main), MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 15);
        // Showing the list is expected to mark everything read on the server, taking the unread
        // count to zero.
        waitFor("marked read", () -> api().getUnreadNum(owner.getId()).toBlocking().first().getUnreadCount() == 0);
        settle(list);
        // a load-more while a refresh is under way: no message shown twice
        messages.onRefresh();
        messages.onLoadMore();
        settle(list);
        // messageList is read by reflection; comparing its size with the count of distinct ids
        // catches any message added twice by the overlapping loads.
        List<Message> shown = ReflectionHelpers.getField(messages, "messageList");
        assertEquals(shown.size(), shown.stream().map(Message::getId).distinct().count());
        // Scrolling to row 14, the last of the first page, and idling two seconds lets the list
        // ask for the next page, which holds the sixteenth message.
        list.smoothScrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("second page", () -> list.getAdapter().getItemCount() == 16);

        // findViewByPosition only returns laid-out rows, so the list is scrolled back to the top
        // and idled first.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.txt_delete).performClick();
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After one deletion the server keeps 15 of the 16 messages.
        assertEquals(15, api().getMessageList(owner.getId(), 0, 20).toBlocking().first().size());
    }

    @Test
    public void pushedMessageRefreshesTheOpenMainScreensBadge() throws JSONException {
        User replier = logIn();
        User owner = logIn();
        int inquiry = publishInquiry(owner);
        reply(replier, owner, inquiry, "能运");
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.ll_personal).findViewById(R.id.txt_unread);
        // One reply gives a badge of 1 once MainActivity loads.
        waitFor("badge on opening", () -> "1".equals(badge.getText().toString()));

        // The second reply is made while MainActivity stays open; only the custom push handed to
        // the Umeng message handler can move the badge from 1 to 2.
        reply(replier, owner, inquiry, "还能运");
        PushAgent.getInstance(main).getMessageHandler().handleMessage(main,
                new UMessage(new JSONObject("{\"msg_id\":\"1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"新回复\"}}")));
        waitFor("badge after the push", () -> "2".equals(badge.getText().toString()));
    }

    @Test
    public void aboutAndVersionOpen() {
        logIn();
        MainActivity main = main();
        View tab = personalTab(main);
        tab.findViewById(R.id.rl_about).performClick();
        // Each row opens its own screen, identified by its title or its version text.
        assertEquals("关于我们", text(open(next(main), AboutUsActivity.class), R.id.txt_title));
        tab.findViewById(R.id.rl_version).performClick();
        // The version text is compared with a fixed string, so this line changes whenever the
        // shown version does.
        assertEquals("当前版本：1.0", text(open(next(main), VersionActivity.class), R.id.txt_version));
    }
}
