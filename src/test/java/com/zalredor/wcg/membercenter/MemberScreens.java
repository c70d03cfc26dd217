package com.zalredor.wcg.membercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import stubserver.StubServer;

/** Base of the member tab's tests: the stub server after the splash, the tab, and the payment pages. */
public abstract class MemberScreens {

    protected StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stub.start();
        // The splash stores the server address the online config names (switch_http).
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** MainActivity with the member tab chosen, once its list shows an account. */
    static MainActivity memberTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.member_layout).performClick();
        Stub.await(() -> {
            ListView list = main.findViewById(R.id.listview_mbcenter);
            return list != null && list.getChildCount() > 14;
        });
        return main;
    }

    /** The text of a view in the member list's row (list positions count the empty header). */
    static String row(Activity main, int position, int id) {
        ListView list = main.findViewById(R.id.listview_mbcenter);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** The screen started with the intent, once it shows the account balance. */
    static <T extends Activity> T balanceShown(Class<T> screen, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        Stub.await(() -> ((TextView) a.findViewById(R.id.tv_acct_balance)).getText().length() > 0);
        return a;
    }

    /** Taps the button and returns the screen it starts, or null once a toast shows instead. */
    static Intent submit(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        Stub.await(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Follows the payment page's done link, which completes it; returns where it leads. */
    static String complete(String payPage) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(payPage + "/done").openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** The title of the page the payment page returns to (on the app's host, served by the stub). */
    static String titleOf(StubServer server, String returnUrl) throws Exception {
        try (InputStream in = new URL(returnUrl.replace(ApiUrls.baseUrl, server.baseUrl())).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }
}
