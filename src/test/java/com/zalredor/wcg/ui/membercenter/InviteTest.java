/*
 * Checks the invite-friends screen, opened from row 11 of the member list: the web page it loads,
 * the share panel built from the server's share data, the copy-link platform, and what happens
 * when the share data cannot be had. setUp logs in and clears UMServiceFactory.lastOpened, so each
 * test sees only the share panel it opened itself. calls counts requests to one path in the
 * server's log, which shows when the screen fetches the share data again.
 */
package com.zalredor.wcg.ui.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Member › invite friends: the invite page, and the share panel with the user's invite link. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        Stub.login(server, "demo_user");
        // A static field, so it would otherwise still hold a panel opened by an earlier test.
        UMServiceFactory.lastOpened = null;
    }

    private int calls(String path) {
        int n = 0;
        for (String line : server.state.log) {
            // Matching path plus a space counts only that exact path.
            n += line.startsWith(path + " ") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void inviteSharesTheLinkWithTheUsersCodeToWeChatOrTheClipboard() throws Exception {
        InviteWebviewActivity invite = Member.row(11, InviteWebviewActivity.class);
        String token = UserDbManager.getInstance().getUser().token;
        // The token is Base64-encoded with NO_WRAP, so no line breaks end up inside the query
        // string.
        assertTrue(shadowOf(invite.webView).getLastLoadedUrl().startsWith(AppConstants.inviteUrl + "?logintoken="
                + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP) + "&clienttype=android"));
        // The share button needs the share data, which comes from the server after the page loads.
        Stub.await(() -> invite.targetUrl != null);

        invite.findViewById(R.id.invite_friends_btn).performClick();
        // The share panel opens after a short delay, so the looper is run 150 ms ahead before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(invite.shareController, UMServiceFactory.lastOpened);
        // The invite link carries the user's invite code and user name from the server's share
        // data.
        String link = server.baseUrl() + "/app/register_invite?yaoqingma=DEMO01&username=demo_user";
        assertEquals(link, invite.shareController.getShareMedia(SHARE_MEDIA.WEIXIN).getTargetUrl());
        assertEquals("张三邀请您来理财", invite.shareController.getShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE).getTitle());
        assertFalse(invite.shareController.getConfig().getPlatforms().contains(SHARE_MEDIA.SINA));

        CustomPlatform copy = invite.shareController.getConfig().getCustomPlatforms().get(0);
        assertEquals("复制链接", copy.name);
        // The custom copy platform's click listener is called directly, since the share panel UI
        // is not driven here.
        copy.mClickListener.onClick(invite, null, null);
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());

        // A load error, then the page left within the second: no retry dialog follows.
        Dialog before = ShadowDialog.getLatestDialog();
        // Error code −2 is passed to the page client as a load failure.
        shadowOf(invite.webView).getWebViewClient().onReceivedError(invite.webView, -2, "net::ERR", AppConstants.inviteUrl);
        invite.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same latest dialog before and after proves that no retry dialog came once the screen
        // had finished.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutShareDataTheButtonAsksAgainAndRefetches() throws Exception {
        // The member tab is opened first, because its setup needs a valid session to load the
        // invite code.
        MainActivity main = Member.tab();
        // A session the server has dropped: the share data is refused and the screen says why.
        server.state.closeSession(UserDbManager.getInstance().getUser().token);
        ((ListView) main.findViewById(R.id.listview_mbcenter)).performItemClick(null, 11, 0);
        InviteWebviewActivity invite = Member.next(main, InviteWebviewActivity.class);
        Stub.await(() -> StubServer.NOT_LOGGED_IN.equals(ShadowToast.getTextOfLatestToast()));

        invite.findViewById(R.id.invite_friends_btn).performClick();
        assertEquals("出错了,请重试!", ShadowToast.getTextOfLatestToast());
        // Pressing share with no data sends a second request for the share data.
        Stub.await(() -> calls("/app/get_share_data") == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // The retry brought no data, so no share panel opened even after the delay.
        assertNull(UMServiceFactory.lastOpened);
    }
}
