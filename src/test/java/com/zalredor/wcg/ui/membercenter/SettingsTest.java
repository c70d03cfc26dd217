/*
 * Exercises the settings screen reached from the member tab and checks where each list row leads.
 * setUp logs in and opens the member tab. It then clicks the third child of the title bar and
 * keeps the SettingActivity that this starts. row clicks a list position and returns the next
 * started intent, or null when the row starts no activity. The call row starts an intent only
 * after canDial has made a dialer resolvable, so the second test sees the no-SIM toast. Help-page
 * failures are simulated by calling the WebView client's onReceivedError directly and advancing
 * the main looper.
 */
package com.zalredor.wcg.ui.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.WelComeActivity;
import com.zalredor.wcg.ui.setting.AboutUsActivity;
import com.zalredor.wcg.ui.setting.HelpWebViewActivity;
import com.zalredor.wcg.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Member › settings: guide, share, about us, help centre, hotline, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    /**
     * Set in setUp before each test, and used by row and canDial.
     */
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        Stub.login(server, "demo_user");
        MainActivity main = Member.tab();
        WCGMemberCenterActivity member = (WCGMemberCenterActivity) main.getSupportFragmentManager()
                .findFragmentByTag("WCGMemberCenterActivity");
        // The third child of the member tab's title bar opens the settings screen.
        member.titleView.getChildAt(2).performClick();
        settings = Member.next(main, SettingActivity.class);
    }

    private Intent row(int position) {
        ((ListView) settings.findViewById(R.id.listview_setting)).performItemClick(null, position, 0);
        // getNextStartedActivity also consumes the intent, so each call returns only what its own
        // click started.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Registers a handler for ACTION_CALL on the hotline URI. Without it the package manager finds
     * no dialer, and the call row shows a toast instead of starting an intent.
     */
    private void canDial() {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.phone";
        dialer.activityInfo.name = "Dialer";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.CALL", Uri.parse("tel:400-000-0000")), dialer);
    }

    @Test
    public void eachRowOpensItsScreenOrAction() throws Exception {
        Intent guide = row(1);
        assertEquals(WelComeActivity.class.getName(), guide.getComponent().getClassName());
        // Row 1 reopens the guide as WelComeActivity with the extra type "1".
        assertEquals("1", guide.getStringExtra("type"));

        // Clearing lastOpened first makes the next check see only the share panel that row 2
        // opened. Row 2 starts no activity.
        UMServiceFactory.lastOpened = null;
        assertEquals(null, row(2));
        assertEquals(7, UMServiceFactory.lastOpened.getConfig().getPlatforms().size());
        assertEquals("https://m.wealthapp.example/download/down-load-app",
                UMServiceFactory.lastOpened.getShareMedia(SHARE_MEDIA.WEIXIN).getTargetUrl());

        // The intent from row 3 is used to build the about screen, whose own adapter is expected
        // to hold five rows.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, row(3)).setup().get();
        ListView aboutList = about.findViewById(R.id.listview_aboutus);
        assertEquals(5, ((HeaderViewListAdapter) aboutList.getAdapter()).getWrappedAdapter().getCount());

        Intent help = row(4);
        assertEquals(ApiUrls.baseUrl + "/app/get_help?clienttype=ANDROID", help.getStringExtra("load_url"));
        HelpWebViewActivity helpPage = Robolectric.buildActivity(HelpWebViewActivity.class, help).setup().get();
        // The help screen loads exactly the load_url extra that row 4 put into its intent.
        assertEquals(help.getStringExtra("load_url"), shadowOf((WebView) helpPage.findViewById(R.id.webView)).getLastLoadedUrl());

        canDial();
        Intent call = row(5);
        assertEquals("tel:400-000-0000", call.getData().toString());

        Intent mail = row(7);
        assertEquals("mailto:feedback@wealthapp.example", mail.getData().toString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body is passed as the failure message, so a failing check prints what the body
        // held.
        assertTrue(text, text.contains("设备型号：") && text.contains("应用版本："));
    }

    @Test
    public void withoutANetworkTheHelpCentreOffersToCloseAndWithoutASimNoCall() throws Exception {
        // canDial was not called in this test, so the call row starts nothing and shows the toast
        // instead.
        assertEquals(null, row(5));
        assertEquals("请插入手机卡", ShadowToast.getTextOfLatestToast());

        // Left within the second, the help screen offers nothing.
        HelpWebViewActivity left = Robolectric.buildActivity(HelpWebViewActivity.class, row(4)).setup().get();
        WebView leftWeb = left.findViewById(R.id.webView);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. It is reported for the base URL just as a failed
        // name lookup would report it.
        shadowOf(leftWeb).getWebViewClient().onReceivedError(leftWeb, -2, "net::ERR_NAME_NOT_RESOLVED", ApiUrls.baseUrl);
        Dialog shown = ShadowDialog.getLatestDialog();
        left.onBackPressed();
        assertTrue(left.isFinishing());
        // After a full second the latest dialog is still the one from before the back press, so
        // leaving the screen within the second stopped any new dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(shown, ShadowDialog.getLatestDialog());

        HelpWebViewActivity help = Robolectric.buildActivity(HelpWebViewActivity.class, row(4)).setup().get();
        WebView web = help.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", ApiUrls.baseUrl);
        // On an error, the help page swaps in the bundled error page from the app's assets.
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once a second has passed a dialog is shown, and its positive button closes the help
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(help.isFinishing());
    }
}
