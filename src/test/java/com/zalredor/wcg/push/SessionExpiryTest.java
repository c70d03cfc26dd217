/*
 * Checks two ways a stored login ends. An expiry time already past makes startup treat the user as
 * logged out without calling the server. A session the server has closed makes the member tab's
 * request fail, shows the server's message in a dialog and logs the user out. stored() logs in,
 * rewrites the stored user's expiredTime and clears the cached user, so MainActivity reads it back
 * from the store as it would after a restart.
 */
package com.zalredor.wcg.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.UserInfo;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** A stored session past its expiry counts as logged out; a refused call leads to the login. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest extends ServerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The user demo_user as stored by an earlier run, with the given expiry (Unix seconds). */
    private String stored(long expiredTime) throws Exception {
        Stub.login(server, "demo_user");
        UserInfo user = UserDbManager.getInstance().getUser();
        // expiredTime is stored as a string of Unix seconds.
        user.expiredTime = String.valueOf(expiredTime);
        UserDbManager.getInstance().setUser(user);
        // a new process: the user comes from the store
        Field cached = UserDbManager.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        cached.set(null, null);
        // The token lets a test close this exact session on the server.
        return user.token;
    }

    private MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the home deals request, so startup's requests have gone out before the log is
        // checked.
        Stub.await(() -> server.state.log.toString().contains("get_index_deal"));
        return main;
    }

    /** The dialog with a message that is showing, if any. */
    private static Dialog loginDialog() {
        // getShownDialogs also returns dialogs already dismissed, so only a dialog still showing
        // that has the message view counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.txt_msg) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anExpiredStoredSessionStartsLoggedOutAndTheMemberTabAsksForLogin() throws Exception {
        // Sixty seconds in the past.
        stored(System.currentTimeMillis() / 1000 - 60);
        MainActivity main = main();
        // No account request is sent for an expired session.
        assertFalse(server.state.log.toString().contains("get_account_info"));
        // The push account is reset to "*".
        assertEquals("*", XGPushManager.account);
        // The token is cleared in the store as well.
        assertNull(UserDbManager.getInstance().loadUser().token);

        main.findViewById(R.id.member_layout).performClick();
        // With no login, the member tab starts LoginActivity directly instead of loading account
        // data.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aCallTheServerRefusesForAnEndedSessionLogsOutAndLeadsToLogin() throws Exception {
        // One hour ahead, so the session is valid locally and only the server refuses it.
        String token = stored(System.currentTimeMillis() / 1000 + 3600);
        server.state.closeSession(token);
        MainActivity main = main();
        main.findViewById(R.id.member_layout).performClick();
        // The refusal comes back asynchronously after the tab's request.
        Stub.await(() -> loginDialog() != null);
        Dialog dialog = loginDialog();
        assertEquals(StubServer.NOT_LOGGED_IN, ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // The user is already logged out before any button in the dialog is pressed.
        assertFalse(UserDbManager.getInstance().isLoggedIn());

        dialog.findViewById(R.id.btn_neg).performClick();
        // Idling runs the work the button posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
