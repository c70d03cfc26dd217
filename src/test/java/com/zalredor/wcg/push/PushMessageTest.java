/*
 * Sends push text messages to the app's receiver as a broadcast, reads the notification the
 * receiver posts, and taps it by building BlankActivity with the saved intent. BlankActivity
 * routes by the JSON key: dealid, url, creditid and mydeal each open a different screen. When
 * MainActivity is not running, the tap opens the splash and the message waits in preferences under
 * "message". MainActivity acts on it at startup and then empties it. main() waits for the
 * get_ip_port request, so startup has reached the server before any check.
 */
package com.zalredor.wcg.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.BlankActivity;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.SplashActivity;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.home.HomeWebViewActivity;
import com.zalredor.wcg.ui.membercenter.HoldProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages: the push service's text message, its notification, and the tap on it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The push service hands a text message to the app's receiver (as declared in the manifest). */
    private Notification push(String json) {
        // setPackage limits the broadcast to this app, so the receiver declared in its manifest
        // gets it.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_TEXT).setPackage(app.getPackageName())
                .putExtra("content", json));
        // The receiver's work runs on the main looper; idling it posts the notification before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The newest notification is the one for this message.
        return all.get(all.size() - 1);
    }

    /** Taps the notification: BlankActivity runs and returns what it started. */
    private Intent tap(Notification n) {
        // The content intent is a PendingIntent; Robolectric keeps the Intent it wraps, which
        // carries the message fields.
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class, tapped).setup().get();
        // BlankActivity only routes: it starts its target and finishes at once.
        assertTrue(blank.isFinishing());
        // Null when the message leads nowhere.
        return shadowOf(blank).getNextStartedActivity();
    }

    private MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // log.toString() joins every logged request, so the wait ends once MainActivity has sent
        // get_ip_port.
        Stub.await(() -> server.state.log.toString().contains("get_ip_port"));
        return main;
    }

    @Test
    public void aDealMessageIsShownAndItsTapOpensTheDeal() throws Exception {
        Stub.login(server, "demo_user");
        main();
        // Startup registers the push token for the logged-in user on the server and sets the push
        // library's account to the username.
        Stub.await(() -> XGPushManager.TOKEN.equals(server.state.pushTokens.get("demo_user")));
        assertEquals("demo_user", XGPushManager.account);

        // In a dealid message, content becomes the ticker text, and title and content are copied
        // into the tap's intent.
        Notification n = push("{\"dealid\":\"302\",\"title\":\"新标上线\",\"content\":\"新手专享 302期开售\"}");
        assertEquals("新手专享 302期开售", n.tickerText);
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("新标上线", tapped.getStringExtra("title"));
        assertEquals("新手专享 302期开售", tapped.getStringExtra("content"));
        Intent opened = tap(n);
        assertEquals(NewDealDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("deal_id"));
        // Tapping the notification removes it.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    @Test
    public void theTapRoutesEachKindOfMessageWhileTheAppRuns() throws Exception {
        Stub.login(server, "demo_user");
        main();
        Notification web = push("{\"url\":\"" + server.baseUrl() + "/page/safety\",\"urltitle\":\"安全保障\",\"title\":\"t\"}");
        Notification credit = push("{\"creditid\":\"7\",\"title\":\"债权\"}");
        Notification mine = push("{\"mydeal\":\"1:demo_user\",\"title\":\"回款\"}");
        // This message names another user's deal while demo_user is logged in.
        Notification other = push("{\"mydeal\":\"1:li_si_88\",\"title\":\"回款\"}");
        // each message keeps its own notification
        assertEquals(4, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());

        Intent page = tap(web);
        assertEquals(HomeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/safety", page.getStringExtra("homepic_url"));
        assertEquals("安全保障", page.getStringExtra("homepic_title"));
        Intent detail = tap(credit);
        assertEquals(CreditDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("credit_id"));
        Intent holdings = tap(mine);
        assertEquals(HoldProjectActivity.class.getName(), holdings.getComponent().getClassName());
        // The number before the colon in mydeal becomes select_index; the name after it must match
        // the logged-in user, which is why "1:li_si_88" opens nothing.
        assertEquals("1", holdings.getStringExtra("select_index"));
        // a message about another user's deal opens nothing
        assertNull(tap(other));
    }

    @Test
    public void whenTheAppDoesNotRunTheMessageWaitsForMain() throws Exception {
        Stub.login(server, "demo_user");
        // No MainActivity has been built, so the app does not count as running.
        Notification n = push("{\"mydeal\":\"2:demo_user\",\"title\":\"回款\"}");
        // The tap opens the splash instead of the holdings screen.
        Intent splash = tap(n);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The message JSON is kept in preferences until MainActivity starts.
        assertTrue(PreferenceUtils.getString(app, "message").contains("mydeal"));

        // a new process: the user comes from the store
        java.lang.reflect.Field cached = UserDbManager.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        cached.set(null, null);
        MainActivity main = main();
        // At startup the stored "2:demo_user" opens the holdings screen with index 2.
        Intent holdings = shadowOf(main).getNextStartedActivity();
        assertEquals(HoldProjectActivity.class.getName(), holdings.getComponent().getClassName());
        assertEquals("2", holdings.getStringExtra("select_index"));
        // The stored message is emptied, so it opens its screen only once.
        assertEquals("", PreferenceUtils.getString(app, "message"));
    }

    @Test
    public void aStoredLinkWithoutItsTitleOpensAtStartAndIsCleared() throws Exception {
        String link = server.baseUrl() + "/page/safety";
        // No one is logged in and there is no urltitle, yet the link still routes; the content
        // becomes the ticker text.
        Notification n = push("{\"url\":\"" + link + "\",\"title\":\"安全保障\",\"content\":\"平台安全升级\"}");
        assertEquals("平台安全升级", n.tickerText);
        assertEquals(SplashActivity.class.getName(), tap(n).getComponent().getClassName());

        MainActivity main = main();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("homepic_url"));
        // As with mydeal, the stored link is cleared after it opens.
        assertEquals("", PreferenceUtils.getString(app, "message"));
    }
}
