/*
 * Follows the launch path: the splash routes to the welcome pages on a first run and to
 * MainActivity later, and main then lists the stub server's deals on the home tab. splashRoute()
 * is the shared step: it builds the splash, waits for its first server request, advances the clock
 * 2 s and returns the intent the splash started. The second start in the first test sees the state
 * left by the first one within the same test.
 */
package com.zalredor.wcg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.net.response.financial.DealListResp.DealListDataResp.DealListContentResp.DealListItemResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: splash, the welcome pages on a first run, then MainActivity with the home deals. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest extends ServerTest {

    /** Starts the launcher activity and returns the intent it routes to after its 2 s. */
    private Intent splashRoute() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test waits for a request logged by the stub server, so the splash's network start
        // has happened before the clock moves.
        Stub.await(() -> server.state.log.size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheWelcomePagesThenALaterStartGoesToMain() throws Exception {
        Intent first = splashRoute();
        assertEquals(WelComeActivity.class.getName(), first.getComponent().getClassName());

        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, first).setup().get();
        // guide_btn ends the first-run guide by starting MainActivity.
        welcome.findViewById(R.id.guide_btn).performClick();
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    private static ListAdapter deals(ListView list) {
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter;
        // unwrapping it means only deals are counted.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void mainShowsTheHomeTabWithTheServersDeals() throws Exception {
        Intent route = splashRoute();
        Activity main = Robolectric.buildActivity(MainActivity.class, route).setup().get();
        ListView list = main.findViewById(R.id.home_listView_deals);
        // Deals load asynchronously, so the test waits for a set adapter with at least one deal
        // before counting.
        Stub.await(() -> list.getAdapter() != null && deals(list).getCount() > 0);
        assertEquals(3, deals(list).getCount());
        // 301 is the first of the stub server's 3 deals.
        assertEquals(301, ((DealListItemResp) deals(list).getItem(0)).dealid);
    }
}
