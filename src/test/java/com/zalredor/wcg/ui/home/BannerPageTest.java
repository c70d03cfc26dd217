/*
 * Checks that tapping a home banner starts HomeWebViewActivity with that banner's title and URL,
 * and then drives the page it opens. Before each test, setUp stores the server's link-rule config
 * in preferences so the page can map links to app screens. openBanner is the shared path into
 * every test, and it keeps MainActivity in a field so a later check can see which tab is showing.
 * The tests reach the page's WebViewClient through its Robolectric shadow and call its callbacks
 * directly, instead of loading real pages. They cover the login query, keys, link handling and
 * load errors.
 */
package com.zalredor.wcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.LoginActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.State;

/** A home banner opens its page in HomeWebViewActivity; the page's links lead back into the app. */
@RunWith(RobolectricTestRunner.class)
public class BannerPageTest extends ServerTest {

    /**
     * Set by openBanner and read after the page finishes, when a link has switched MainActivity's
     * tab.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The raw answer of get_waptoapp_config, fetched with a null token, is saved under
        // "webview_native_rule" so the page's WebViewClient can read the rules when it is built.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "webview_native_rule",
                Stub.fetch(server.baseUrl() + "/app/get_waptoapp_config", null));
    }

    /**
     * A depth-first search that checks the view itself before its children in order. It returns
     * the first view that has a click listener, or null if the subtree has none. The slider's
     * tappable page sits deep inside it.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts MainActivity, taps a banner of the home tab and starts the page it opens. */
    private HomeWebViewActivity openBanner() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WCGHomeActivity home = HomeTabTest.home(main);
        // Three wrapped deals mean the stub server's home answer has been applied; before that,
        // dealCount returns the cached count or -1.
        Stub.await(() -> HomeTabTest.dealCount(home) == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame lays the pages out
        SliderLayout slider = home.headerView.findViewById(R.id.slider);
        clickable(slider).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The slider may show either banner first, so the banner is matched by the title extra;
        // anything other than the first banner is taken to be the second.
        State.Banner banner = server.state.banners.get(0).title.equals(intent.getStringExtra("homepic_title"))
                ? server.state.banners.get(0) : server.state.banners.get(1);
        // The page URL is the server base plus the banner's relative page_url, so the activity's
        // intent must already hold an absolute URL.
        assertEquals(server.baseUrl() + banner.page_url, intent.getStringExtra("homepic_url"));
        return Robolectric.buildActivity(HomeWebViewActivity.class, intent).setup().get();
    }

    private static String loaded(HomeWebViewActivity page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    /** The href of the page's link with this id. */
    private static String link(String html, String id) {
        // With (?s) the dot also matches newlines, and the greedy leading .* takes the last
        // element with this id. The attributes must appear as id then href in double quotes; if
        // nothing matches, the whole html comes back unchanged.
        return html.replaceAll("(?s).*id=\"" + id + "\" href=\"([^\"]*)\".*", "$1");
    }

    /**
     * Logged in, the page URL ends with the Base64 token and the client query; a volume key is not
     * handled, and back is.
     */
    @Test
    public void bannerPageCarriesTheLoginQuery() throws Exception {
        Stub.login(server, "demo_user");
        HomeWebViewActivity page = openBanner();
        String token = UserDbManager.getInstance().getUser().token;
        String url = loaded(page);
        // NO_WRAP keeps Base64 from adding a line break, so the token fits in the query exactly as
        // encoded.
        assertTrue(url, url.endsWith("?logintoken=" + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP)
                + "&clienttype=android&wcgvcode=1"));
        // Fetching the same URL from the stub shows that the server accepts the token and greets
        // the user.
        assertTrue(Stub.fetch(url, null).contains("demo_user，您好"));

        // A volume key leaves the page open; back closes it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /**
     * Logged out, a link is either left to the WebView (false), routed to a screen by a rule
     * (true), or sent through login first, or used to switch MainActivity's tab.
     */
    @Test
    public void pageLinksSwitchTabsStartRuleScreensAndLogInFirst() throws Exception {
        HomeWebViewActivity page = openBanner();
        String html = Stub.fetch(loaded(page), null);
        assertTrue(html.contains("您还没有登录"));
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        // false means the WebView loads the URL itself; no rule matches a plain server page.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, server.baseUrl() + "/page/safety"));

        // a rule from get_waptoapp_config names the screen
        assertTrue(client.shouldOverrideUrlLoading(page.webView, link(html, "recharge")));
        // The link with id recharge matches a rule, so the page starts ChongZhiActivity instead of
        // loading it.
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // needlogin: the login screen first, then the page again with the login query
        page = Robolectric.buildActivity(HomeWebViewActivity.class, page.getIntent()).setup().get();
        client = shadowOf(page.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page.webView, link(html, "login")));
        // The login is started for a result, so the page can get back the URL it should reopen.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Stub.login(server, "li_si_88");
        // The result's resulturl repeats the nextUrl the page put in the login intent. On
        // RESULT_OK the page reloads it with the new user's login query, which is why the greeting
        // names li_si_88.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("resulturl", login.getStringExtra("nextUrl")));
        assertTrue(Stub.fetch(loaded(page), null).contains("li_si_88，您好"));

        // viewtype=list&select_index=1: the credit page of the financial tab
        assertTrue(client.shouldOverrideUrlLoading(page.webView, link(html, "credit")));
        // The credit link finishes the page, so control goes back to MainActivity.
        assertTrue(page.isFinishing());
        // Idling runs the queued tab switch before the financial fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity").isVisible());
    }

    @Test
    public void aLoadErrorShowsTheErrorPageAndARetryDialog() throws Exception {
        HomeWebViewActivity page = openBanner();
        WebView web = page.webView;
        // Calling onReceivedError directly stands for a failed load of the current URL; the page
        // swaps in the bundled error page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR", loaded(page));
        assertEquals("file:///android_asset/error.html", loaded(page));
        // The retry dialog appears only after a delay, so the looper is moved forward one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.no_network_retry), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // The positive button finishes the page.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertTrue(page.isFinishing());

        // Left within the second, the page offers nothing.
        HomeWebViewActivity left = Robolectric.buildActivity(HomeWebViewActivity.class, page.getIntent()).setup().get();
        // This page gets the same error but is closed with back before the delay ends. After the
        // second has passed, the latest dialog is still the earlier one, so no dialog came from a
        // finished page.
        shadowOf(left.webView).getWebViewClient().onReceivedError(left.webView, -2, "net::ERR", loaded(left));
        left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(left.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }
}
