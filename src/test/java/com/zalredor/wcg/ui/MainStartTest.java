/*
 * Tests the start of MainActivity against the stub server: it stores the server address, reacts to
 * the online switches, and leaves on a double back press. The switches are set as system
 * properties, and tearDown clears both so they cannot leak into later tests. exits() installs a
 * temporary SecurityManager that turns System.exit into an exception, so the tests can see that
 * the app exits without ending the JVM. nextMessage() waits for a message dialog newer than the
 * one given, skipping loading dialogs.
 */
package com.zalredor.wcg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.ui.financial.InvestActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** MainActivity's start work: the server address, the online-config switches, leaving by back. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        server.state.version.version_code = "1"; // no update dialog
    }

    @After
    public void tearDown() {
        System.clearProperty("online.app_insurance");
        System.clearProperty("online.accountBlacklist");
    }

    /** Runs the action and tells whether it called System.exit, which is stopped here. */
    private static boolean exits(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        // The temporary manager allows every permission so the action runs normally and only exit
        // is refused. Any SecurityException from the action counts as an exit. The previous
        // manager is restored in finally, even when the action throws something else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.txt_msg)).getText().toString();
    }

    /** The next message dialog shown after the given one (a loading dialog may come between). */
    private static Dialog nextMessage(Dialog after) throws InterruptedException {
        // The dialog is compared by identity; passing null waits for any dialog that has a txt_msg
        // view.
        Stub.await(() -> ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startStoresTheServersAddressAndTheKillSwitchOnlyLeaves() throws Exception {
        // The address is emptied first, so the later await can only succeed if MainActivity writes
        // the stub server's base URL itself.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "serverip", "");
        System.setProperty("online.app_insurance", "系统升级，请稍后再来");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("系统升级，请稍后再来", message(notice));
        // The kill-switch notice cannot be cancelled and has no negative button, so its only way
        // out is the positive button, which exits.
        assertFalse(shadowOf(notice).isCancelable());
        assertEquals(View.GONE, notice.findViewById(R.id.btn_neg).getVisibility());
        assertTrue(exits(() -> notice.findViewById(R.id.btn_pos).performClick()));
        assertTrue(main.isFinishing());

        // The address is stored asynchronously during start, so it is polled instead of read once.
        Stub.await(() -> server.baseUrl().equals(PreferenceUtils.getString(main, "serverip", "")));
    }

    @Test
    public void aBlacklistedAccountSeesMaintenanceInMainAndTheMemberTab() throws Exception {
        Stub.login(server, "demo_user");
        // The blacklist is a comma-separated list of account names, and the logged-in account is
        // the second entry.
        System.setProperty("online.accountBlacklist", "li_si_88,demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog first = nextMessage(null);
        assertEquals("系统服务维护中，请稍候再试", message(first));
        assertFalse(shadowOf(first).isCancelable());

        main.findViewById(R.id.member_layout).performClick();
        Dialog member = nextMessage(first);
        assertEquals("系统服务维护中，请稍候再试", message(member));
        // The member tab shows the notice again, and confirming it finishes main.
        member.findViewById(R.id.btn_pos).performClick();
        assertTrue(main.isFinishing());

        // and again before investing
        NewDealDetailActivity detail = Robolectric.buildActivity(NewDealDetailActivity.class,
                new Intent().putExtra("deal_id", "301")).setup().get();
        View buy = detail.findViewById(R.id.btn_buy);
        // The buy button is usable only after the deal detail has loaded from the server.
        Stub.await(() -> buy.getVisibility() == View.VISIBLE && buy.isEnabled());
        buy.performClick();
        InvestActivity invest = Robolectric.buildActivity(InvestActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Dialog investing = nextMessage(member);
        assertEquals("系统服务维护中，请稍候再试", message(investing));
        investing.findViewById(R.id.btn_pos).performClick();
        assertTrue(invest.isFinishing());
    }

    @Test
    public void aListStartingWithZeroBlocksNoOneAndBackTwiceLeaves() throws Exception {
        Stub.login(server, "demo_user");
        // The same account is listed here, but the list begins with "0", and the test expects no
        // one to be blocked.
        System.setProperty("online.accountBlacklist", "0,demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until the account info has arrived, so the blacklist check has had its
        // chance to show a dialog.
        Stub.await(() -> main.accountInfo != null);
        assertEquals(null, ShadowDialog.getLatestDialog());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast; the second, sent with no clock advance in
        // between, exits.
        assertFalse(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(exits(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
    }
}
