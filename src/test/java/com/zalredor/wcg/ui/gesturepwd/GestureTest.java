/*
 * Tests the gesture password screens with demo_user logged in before each test. The pattern is
 * stored in preferences under "gesturepwd", and the empty string means no pattern. draw() feeds
 * touch events to the lock view to trace a pattern over a 3×3 grid of nodes. The tests set a
 * pattern twice, redraw after a reset, verify at start and after time away, forget (which logs
 * out) and switch off. Screens are opened and advanced with AccountScreens' helpers.
 */
package com.zalredor.wcg.ui.gesturepwd;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.AccountScreens;
import com.zalredor.wcg.ui.login.LoginActivity;
import com.zalredor.wcg.ui.membercenter.SafeCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** Gesture password: set from the safety centre, asked at start and on return, forgot, reset, off. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest extends AccountScreens {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        Stub.login(server, "demo_user");
    }

    /** Draws the pattern (nodes 1-9, each next to the one before) on the screen, then lets it reset. */
    private static void draw(Activity screen, String pattern) {
        // The view that takes the touches is the first child of gesture_container.
        View path = ((ViewGroup) screen.findViewById(R.id.gesture_container)).getChildAt(0);
        // Splits the screen width into three cells per row, and the y positions use the same cell
        // size.
        int cell = screen.getResources().getDisplayMetrics().widthPixels / 3;
        // The loop runs length + 1 times. The first step is DOWN, the middle steps are MOVEs and
        // the extra last step is an UP on the final node. For example, "1235" gives DOWN at 1,
        // MOVE at 2, 3 and 5, and UP at 5.
        for (int i = 0; i <= pattern.length(); i++) {
            // Digits '1' to '9' map to nodes 0 to 8, and the index is capped so the closing UP
            // repeats the last digit.
            int n = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i < pattern.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // The centre of node n is at ((n % 3 + 0.5) * cell, (n / 3 + 0.5) * cell). For
            // example, '5' is node 4, which gives (1.5 cell, 1.5 cell).
            path.onTouchEvent(MotionEvent.obtain(0, 0, action, (n % 3 + 0.5f) * cell, (n / 3 + 0.5f) * cell, 0));
        }
        // Two seconds let the view's delayed clearing run before the next draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String tip(Activity screen) {
        return text(screen.getWindow().getDecorView(), R.id.text_tip);
    }

    private String gesture() {
        return PreferenceUtils.getString(app, "gesturepwd", "");
    }

    @Test
    public void switchOnDrawsThePatternTwiceAndSavesIt() throws Exception {
        SafeCenterActivity safe = openSafeCenter(main().get()).get();
        safeCenterRow(safe, 5).findViewById(R.id.switch_gusetur_pwd).performClick();
        GestureEditActivity edit = next(safe, GestureEditActivity.class);
        draw(edit, "123");
        // Three points are too few, so the first pattern is not taken.
        assertEquals("最少连接4个点，请重新绘制", tip(edit));
        draw(edit, "1235");
        assertEquals("请再次绘制解锁图案", tip(edit));
        draw(edit, "1254");
        assertEquals("与上一次绘制不一致，请重新绘制", tip(edit));
        assertEquals("", gesture());
        // After a mismatch the first pattern is kept, so drawing it again saves it.
        draw(edit, "1235");
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("1235", gesture());
    }

    @Test
    public void anIndicatorMadeInCodeLaysOut() {
        // Built with only a context, with no layout attributes, and measured at an exact 90 px.
        LockIndicator indicator = new LockIndicator(app);
        int exactly = View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY);
        indicator.measure(exactly, exactly);
        assertEquals(90, indicator.getMeasuredWidth());
    }

    /** As the splash starts it when a pattern is set. */
    @Test
    public void atStartTheRightPatternOpensMainAndAWrongOneIsRefused() throws Exception {
        // The pattern is stored before the verify screen opens, as the splash would find it.
        PreferenceUtils.putString(app, "gesturepwd", "1235");
        GestureVerifyActivity verify = open(GestureVerifyActivity.class, new Intent());
        draw(verify, "1253");
        assertEquals("密码错误", tip(verify));
        assertNull(shadowOf(verify).getNextStartedActivity());
        draw(verify, "1235");
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }

    private void awayFor(ActivityController<MainActivity> main, int seconds) {
        // The local app names the process entry and shadows the field, which is why the field is
        // reached as this.app.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                this.app.getPackageName(), android.os.Process.myPid(), null);
        ActivityManager manager = (ActivityManager) this.app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(app));
        // The app is reported as cached while it is stopped and as foreground before it comes
        // back.
        app.importance = IMPORTANCE_CACHED;
        main.pause().stop();
        // Advances the looper's clock, which Base's activities read for the time away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        app.importance = IMPORTANCE_FOREGROUND;
        main.restart().start().resume();
    }

    /** Base's activities then take the time from the looper's clock, so the time away can pass. */
    @Test
    @Config(instrumentedPackages = "com.zalredor.wcg.Base")
    public void returningAfterMoreThanThirtySecondsAsksForThePattern() throws Exception {
        PreferenceUtils.putString(app, "gesturepwd", "1235");
        ActivityController<MainActivity> main = main();
        // 20 seconds away brings no prompt. 31 seconds, over thirty, brings the verify screen.
        awayFor(main, 20);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        awayFor(main, 31);
        next(main.get(), GestureVerifyActivity.class);
    }

    @Test
    public void forgotPatternLogsOutAndOpensLogin() throws Exception {
        // The token is kept so the test can check that the server dropped it on logout.
        String token = UserDbManager.getInstance().getUser().token;
        PreferenceUtils.putString(app, "gesturepwd", "1235");
        GestureVerifyActivity verify = open(GestureVerifyActivity.class, new Intent());
        String asked = dialogAfterClick(verify.findViewById(R.id.text_forget_gesture));
        assertEquals("忘记手势密码，需要重新登陆！", asked);
        // Confirming the dialog logs the user out, opens login and clears the stored pattern.
        clickDialog(R.id.btn_pos);
        next(verify, LoginActivity.class);
        assertFalse(UserDbManager.getInstance().isLoggedIn());
        assertNull(server.state.userByToken(token));
        assertEquals("", gesture());
    }

    @Test
    public void resetDrawsANewPatternAndSwitchOffClearsIt() throws Exception {
        PreferenceUtils.putString(app, "gesturepwd", "1235");
        ActivityController<SafeCenterActivity> safe = openSafeCenter(main().get());
        ListView list = safe.get().findViewById(R.id.listview_safecenter);
        // Position 6 of the safety centre list is the reset row.
        list.performItemClick(null, 6, 6);
        GestureEditActivity edit = next(safe.get(), GestureEditActivity.class);
        // The reset click discards this first draw, so the two matching draws of 3698 are what is
        // saved.
        draw(edit, "1478");
        edit.findViewById(R.id.text_reset).performClick();
        assertEquals(edit.getString(R.string.set_gesture_pattern), tip(edit));
        draw(edit, "3698");
        draw(edit, "3698");
        assertEquals("3698", gesture());

        // Pausing and resuming lets the safety centre refresh its rows after the reset.
        safe.pause().resume();
        safeCenterRow(safe.get(), 5).findViewById(R.id.switch_gusetur_pwd).performClick();
        // Switching off asks for confirmation, and confirming clears the pattern.
        clickDialog(R.id.btn_pos);
        assertEquals("", gesture());
        // The list then shows 6 rows.
        assertEquals(6, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
    }
}
