/*
 * Tests how web pages inside the app hand links over to native screens, against the stub server
 * from ServerTest. Each URL is fed to the page's WebViewClient through shouldOverrideUrlLoading:
 * true means the app took the link, and false means the page loads it itself. setUp must run the
 * splash first, because the rules stored under "webview_native_rule" map a view type to a screen.
 * banner() opens the page, link() and pageLink() supply URLs, and follow() drains the main looper
 * so that started activities, fragment switches and finishing are visible to the assertions.
 */
package com.zalredor.wcg.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daimajia.slider.library.SliderLayout;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.LoginMockActivity;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.SplashActivity;
import com.zalredor.wcg.ui.financial.DealIntroduceWebViewActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.home.HomeWebViewActivity;
import com.zalredor.wcg.ui.login.LoginActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;
import com.zalredor.wcg.ui.membercenter.QuickPayNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.State;

/** Links in web pages that lead into native screens (NativeRouter) and the pseudo-URLs. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest extends ServerTest {

    /**
     * The application context is shared by every test; preferences are read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * MainActivity is built once per test in setUp and is reused by banner() and
     * assertOnCreditsPage().
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // the start: the splash stores the server's web-to-app rules
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls until the splash's server request has stored a non-empty rule set; without the
        // rules, links that should open screens would load as pages.
        Stub.await(() -> !TextUtils.isEmpty(PreferenceUtils.getString(app, "webview_native_rule")));
        // Main is built only after the rules exist, and the test waits for its slider because
        // banner() clicks it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.await(() -> main.findViewById(R.id.slider) != null);
    }

    /** The page's link to an app view: appparams is the Base64 of a query, without padding. */
    private String link(String appQuery) {
        // NO_PADDING drops the trailing '=' characters so the value can sit in the query
        // unescaped, and NO_WRAP keeps it on one line. The link points at a real stub page, so
        // links the app declines still load something.
        return server.baseUrl() + "/page/newbie?appparams="
                + Base64.encodeToString(appQuery.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The home tab's first banner, tapped: its web page. */
    private HomeWebViewActivity banner() {
        SliderLayout slider = main.findViewById(R.id.slider);
        // At start the current slide is the first banner.
        slider.getCurrentSlider().getView().performClick();
        // The click only records an intent on main's shadow; the page is built from that intent so
        // it carries the banner's extras.
        Intent page = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HomeWebViewActivity.class, page).setup().get();
    }

    /**
     * Returns the client's decision for the URL, after running the work that decision posted.
     */
    private static boolean follow(Activity page, String url) {
        WebView web = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        boolean kept = client.shouldOverrideUrlLoading(web, url);
        // Fragment transactions, finish() and started activities posted by the client only take
        // effect once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return kept;
    }

    /**
     * The credits list counts as shown when the financial fragment is added and visible, the home
     * fragment is hidden, and the pager is on page 1. Page 0 is the deal list.
     */
    private void assertOnCreditsPage() {
        Fragment financial = main.getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity");
        assertTrue(financial.isAdded() && !financial.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("WCGHomeActivity").isHidden());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    /** What the page at the web view's URL links to under the given id. */
    private static String pageLink(Activity page, String id) throws Exception {
        // Spaces in the last loaded URL are escaped as %20 before the page is fetched again from
        // the stub server.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl().replace(" ", "%20");
        String html = Stub.fetch(url, null);
        // A null id returns the whole page; this is used to check whom the page greets.
        if (id == null) {
            return html;
        }
        // The link must be written as id="…" followed directly by href="…". When it is missing,
        // assertTrue prints the page.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    @Test
    public void aListLinkInABannerPageSwitchesMainToTheCreditsPage() throws Exception {
        HomeWebViewActivity page = banner();
        // The banner page's own "credit" link is used, so this test depends on the stub page's
        // markup.
        assertTrue(follow(page, pageLink(page, "credit")));
        assertOnCreditsPage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherViewTypesStartTheScreenTheServersRuleNames() {
        HomeWebViewActivity page = banner();
        // The rule for dealdetail names NewDealDetailActivity, and deal_id travels as the string
        // extra "302".
        assertTrue(follow(page, link("viewtype=dealdetail&deal_id=302")));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(NewDealDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("deal_id"));
        assertTrue(page.isFinishing());

        // no rule for the view type: the page loads the link itself
        page = banner();
        // An unknown view type returns false and starts nothing, so the page stays open for the
        // link.
        assertFalse(follow(page, link("viewtype=nosuchview&id=1")));
        assertNull(shadowOf(page).getNextStartedActivity());
        // plain links load too
        assertFalse(follow(page, server.baseUrl() + "/page/safety?x=1"));
    }

    @Test
    public void linksMissingAParameterOrWithABadOneOpenTheirDefaultOrLoadAsPages() throws Exception {
        // a list link without select_index: the deal list
        HomeWebViewActivity page = banner();
        // viewtype=list without select_index leaves the pager on page 0, the deal list.
        assertTrue(follow(page, link("viewtype=list")));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(page.isFinishing());

        // no view type, or appparams that are no Base64: the page loads the link itself
        page = banner();
        // A query with no viewtype is declined.
        assertFalse(follow(page, link("select_index=1")));
        // "abcde" is an appparams value the app does not decode into a query, so the link is also
        // declined.
        assertFalse(follow(page, server.baseUrl() + "/page/newbie?appparams=abcde"));
        assertFalse(page.isFinishing());

        // a rule's whole-number parameter: given, the screen opens with it; missing, the link loads
        State.Rule rule = new State.Rule();
        rule.viewtype = "quickpay";
        rule.viewname = QuickPayNoticeActivity.class.getName();
        rule.params = "flag";
        rule.paramstype = "int";
        server.state.rules.add(rule);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Stub.await(() -> PreferenceUtils.getString(app, "webview_native_rule").contains("quickpay"));
        // With paramstype "int", flag=1 arrives as the int extra 1.
        assertTrue(follow(page, link("viewtype=quickpay&flag=1")));
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("flag", 0));
        page = banner();
        // A missing flag or a non-number such as "one" makes the app decline the link, so no
        // screen is started.
        assertFalse(follow(page, link("viewtype=quickpay")));
        assertFalse(follow(page, link("viewtype=quickpay&flag=one")));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aSuccessPageOnAnotherHostGetsNoToken() throws Exception {
        Stub.login(server, "demo_user");
        HomeWebViewActivity page = banner();
        // The successurl is URL-encoded inside the app query; its host differs from the stub
        // server's.
        String url = link("viewtype=login&needlogin=1&successurl=" + URLEncoder.encode("http://elsewhere.example/done", "utf-8"));
        assertTrue(follow(page, url));
        Intent mock = shadowOf(page).getNextStartedActivityForResult().intent;
        // The login result carries the original link as resulturl. The page then loads the success
        // URL exactly as given, with no logintoken added.
        shadowOf(page).receiveResult(mock, Activity.RESULT_OK, new Intent().putExtra("resulturl", url));
        assertEquals("http://elsewhere.example/done", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aLinkThatNeedsLoginReturnsToItsSuccessPageWithTheToken() throws Exception {
        HomeWebViewActivity page = banner();
        String url = pageLink(page, "login");
        // The success page is the login link's path without its query; the reloaded URL must start
        // with it.
        String success = url.substring(0, url.indexOf('?'));
        assertTrue(follow(page, url));
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the whole link as nextUrl so it can return it as resulturl.
        assertEquals(url, login.getStringExtra("nextUrl"));

        // the login screen answers as it does after a login
        Stub.login(server, "demo_user");
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("resulturl", url));
        // The expected token is the Base64 of the stored user token, kept with padding, unlike
        // appparams.
        String token = Base64.encodeToString(UserDbManager.getInstance().getUser().token.getBytes(), Base64.NO_WRAP);
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only a prefix is compared, because date_nouse gets a changing value appended.
        assertTrue(loaded, loaded.startsWith(success + "?logintoken=" + token + "&clienttype=android&wcgvcode=1&date_nouse="));
        // the page knows the user by the token
        assertTrue(pageLink(page, null).contains("demo_user，您好"));

        // already logged in: the invisible LoginMockActivity hands the link straight back
        page = banner();
        assertTrue(follow(page, url));
        Intent mock = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginMockActivity.class.getName(), mock.getComponent().getClassName());
        // LoginMockActivity is run from the started intent. It finishes at once, and its result
        // code and intent are passed back to the page as if it had returned.
        LoginMockActivity answered = Robolectric.buildActivity(LoginMockActivity.class, mock).setup().get();
        assertTrue(answered.isFinishing());
        shadowOf(page).receiveResult(mock, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()
                .startsWith(success + "?logintoken=" + token));

        // needing login without a success page, when logged in: the link's view opens
        page = banner();
        // With needlogin but no successurl, a logged-in user goes straight to the recharge screen.
        assertTrue(follow(page, link("viewtype=recharge&needlogin=1")));
        assertEquals(ChongZhiActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pseudoUrlsSwitchMainsTabsAndDial() {
        // the user comes from the deal list
        main.findViewById(R.id.financial_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(main, DealIntroduceWebViewActivity.class)
                .putExtra("intro_url", server.baseUrl() + "/page/intro").putExtra("intro_type", 2);
        DealIntroduceWebViewActivity page = Robolectric.buildActivity(DealIntroduceWebViewActivity.class, intent).setup().get();
        assertTrue(follow(page, "http://credit/"));
        assertOnCreditsPage();
        assertTrue(page.isFinishing());

        page = Robolectric.buildActivity(DealIntroduceWebViewActivity.class, intent).setup().get();
        assertTrue(follow(page, "http://home/"));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("WCGHomeActivity").isHidden());
        // no phone app: the page says so; with one it dials the hotline
        page = Robolectric.buildActivity(DealIntroduceWebViewActivity.class, intent).setup().get();
        assertTrue(follow(page, "http://mobile/"));
        // When no activity resolves the call intent, the page shows this toast instead of dialing.
        assertEquals("请插入手机卡", ShadowToast.getTextOfLatestToast());
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "phone";
        dialer.activityInfo.name = "phone.Dial";
        // Registering a dialer for the exact ACTION_CALL intent makes it resolve, so the next
        // follow starts a call with that tel: data.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(call, dialer);
        assertTrue(follow(page, "http://mobile/"));
        assertEquals(call.getData(), shadowOf(page).getNextStartedActivity().getData());
        // A path after the host makes it an ordinary link, so the page loads it.
        assertFalse(follow(page, "http://home/more"));
    }
}
