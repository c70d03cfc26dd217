/*
 * Tests the home fragment inside MainActivity: cached "homedata" shown before the server answers,
 * the answer replacing it, pull to refresh, and, when logged in, the earnings panel and the
 * sign-in button. home and dealCount are static so BannerPageTest can reuse them to find the
 * fragment and to wait for the home data.
 */
package com.zalredor.wcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home tab: cached deals first, the server's answer, pull to refresh, sign-in and earnings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ServerTest {

    /** MainActivity started as the splash starts it; its first tab is the home fragment. */
    static WCGHomeActivity home(MainActivity main) {
        // MainActivity adds its tabs under their class names as fragment tags.
        return (WCGHomeActivity) main.getSupportFragmentManager().findFragmentByTag("WCGHomeActivity");
    }

    static int dealCount(WCGHomeActivity home) {
        // -1 while no adapter is set, which sets "not loaded yet" apart from an empty list.
        // Otherwise the count comes from the wrapped adapter, so header rows are not counted.
        return home.dealListView.getAdapter() == null ? -1
                : ((HeaderViewListAdapter) home.dealListView.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void cachedDealsShowBeforeTheAnswerAndPullToRefreshReloads() throws Exception {
        // A cached answer with one deal (id 77) and an empty signurl, stored before MainActivity
        // starts so the fragment shows it at once.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "homedata",
                "{\"status\":\"success\",\"data\":{\"result\":\"success\",\"content\":{\"signurl\":\"\",\"picList\":[],"
                        + "\"deallist\":[{\"dealid\":77,\"title\":\"缓存标\",\"syl\":\"8\",\"qixian\":\"1\",\"qixian_type\":\"个月\","
                        + "\"money\":\"10000\",\"dealcategory\":\"车贷\",\"dealcategorytype\":2,\"dealstatus\":\"立即投资\","
                        + "\"dealstatusid\":2,\"schedule\":10,\"refundmethod\":\"到期还本付息\"}]}}}");
        MainActivity main;
        WCGHomeActivity home;
        synchronized (server.state) { // the server answers only after this block
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            home = home(main);
            // Inside the lock only the cached deal can be showing.
            assertEquals(1, dealCount(home));
            assertEquals(77, home.dealList.get(0).dealid);
            // The cached empty signurl leaves the sign-in button, child 0 of the title bar,
            // hidden.
            assertEquals(View.GONE, home.titleView.getChildAt(0).getVisibility());
        }
        WCGHomeActivity h = home;
        Stub.await(() -> dealCount(h) == 3);
        // The server's answer replaces the cache, and its list begins with deal 301.
        assertEquals(301, h.dealList.get(0).dealid);
        // the seed's signurl shows the sign-in button
        assertEquals(View.VISIBLE, home.titleView.getChildAt(0).getVisibility());

        // The server state is changed before refreshing: a recommended deal 290 brings the list to
        // four, and a null signurl should hide the sign button again.
        server.state.deal(290).recommend = true;
        server.state.signurl = null;
        // A 400-pixel downward drag from the top of the list, then release, triggers pull to
        // refresh.
        Stub.touch(home.dealListView, MotionEvent.ACTION_DOWN, 10, 0);
        Stub.touch(home.dealListView, MotionEvent.ACTION_MOVE, 10, 400);
        Stub.touch(home.dealListView, MotionEvent.ACTION_UP, 10, 400);
        Stub.await(() -> dealCount(h) == 4);
        assertEquals(View.GONE, home.titleView.getChildAt(0).getVisibility());
    }

    @Test
    public void loggedInTheEarningsPanelSlidesUpAndTheSignButtonOpensTheSignPage() throws Exception {
        Stub.login(server, "demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WCGHomeActivity home = home(main);
        // The earnings info and the deals may arrive separately, so the test waits for both.
        Stub.await(() -> home.shouyiInfo != null && dealCount(home) == 3);

        // Child 2 of the title bar opens the earnings panel, which slides up.
        home.titleView.getChildAt(2).performClick();
        assertNotNull(main.findViewById(R.id.index_shouyi_layout));
        // Two seconds let the panel's delayed work finish before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String answer = Stub.fetch(server.baseUrl() + "/app/get_index_new", UserDbManager.getInstance().getUser().token);
        // These patterns have no (?s), so they expect the answer on one line and take the value of
        // a single key.
        String total = answer.replaceAll(".*\"totalincome\":\"([^\"]*)\".*", "$1");
        String percent = answer.replaceAll(".*\"overcomePercent\":\"([^\"]*)\".*", "$1");
        assertEquals(total, ((TextView) main.findViewById(R.id.tv_total_sy)).getText().toString());
        // The tip text includes the server's overcomePercent followed by a percent sign.
        assertTrue(((TextView) main.findViewById(R.id.tv_tip)).getText().toString().contains("打败了" + percent + "%"));
        assertEquals(answer.replaceAll(".*\"yesterdayincome\":\"([^\"]*)\".*", "$1"),
                ((TextView) main.findViewById(R.id.tv_yesterday_sy)).getText().toString());

        // Logged in, the sign button starts QiandaoWebViewActivity with the absolute sign URL in
        // the "sign" extra.
        home.titleView.getChildAt(0).performClick();
        Intent sign = shadowOf(main).getNextStartedActivity();
        assertEquals(QiandaoWebViewActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(server.baseUrl() + server.state.signurl, sign.getStringExtra("sign"));
    }
}
