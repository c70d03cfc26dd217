package com.zalredor.wcg.membercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.SplashActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Base of the member tab's tests: the stub server after the splash, the tab, and the payment pages. */
public abstract class MemberScreens extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // The splash stores the server address the online config names (switch_http).
        Robolectric.buildActivity(SplashActivity.class).setup();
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
}
