/*
 * Covers what the splash does before it routes: it stores the server address and the web-to-app
 * rules, then sends a user with a gesture password to verification. It also covers the guide pages
 * when they are opened from the settings. The splash waits 2 s before routing, so the looper clock
 * is advanced by that much. In the guide the start button shows only on the last of three pages;
 * opened from the settings with type "1", the button only closes the guide.
 */
package com.zalredor.wcg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.AppUtils;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.ui.gesturepwd.GestureVerifyActivity;
import com.zalredor.wcg.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash's stored config and its gesture route; the guide pages, also from the settings. */
@RunWith(RobolectricTestRunner.class)
public class StartGuideTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withAGesturePasswordTheSplashGoesToVerificationAfterStoringTheConfig() throws Exception {
        // The welcome pages are marked as seen under this version's key, so the splash does not
        // route to the guide.
        PreferenceUtils.putString(app, AppUtils.getVersionKey(app) + "showwelcome", "1");
        // A stored gesture password is what sends the splash to GestureVerifyActivity instead of
        // main.
        PreferenceUtils.putString(app, "gesturepwd", "01258");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The server address is asserted right after setup, so the splash must store it
        // synchronously; the rules arrive later and are awaited.
        assertEquals(server.baseUrl(), PreferenceUtils.getString(app, "switch_http", ""));
        Stub.await(() -> PreferenceUtils.getString(app, "webview_native_rule", "").contains("ChongZhiActivity"));

        // Advancing the main looper by 2 s runs the splash's delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertEquals(GestureVerifyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStartButtonShowsOnTheLastPageAndFromTheSettingsItOnlyCloses() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.listview_setting);
        // Settings row 1 opens the guide, and the intent carries type "1".
        list.performItemClick(null, 1, 0);
        Intent guide = shadowOf(settings).getNextStartedActivity();
        assertEquals("1", guide.getStringExtra("type"));

        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, guide).setup().get();
        ViewPager pager = welcome.findViewById(R.id.guide_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, welcome.startButton.getVisibility());
        // Index 2 is the last of the 3 pages; moving back to index 1 must hide the button again.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, welcome.startButton.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, welcome.startButton.getVisibility());
        pager.setCurrentItem(2);
        welcome.startButton.performClick();
        assertTrue(welcome.isFinishing());
        // In the settings mode the button finishes the guide without starting another screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
