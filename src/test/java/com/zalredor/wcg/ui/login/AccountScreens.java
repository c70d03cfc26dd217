package com.zalredor.wcg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.SafeCenterActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Base of the account screens' tests: the stub server, typing, clicks, next screens, dialogs. */
public abstract class AccountScreens extends ServerTest {

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the text of the toast that follows (after a reply, if any). */
    protected static String toastAfterClick(Activity a, int id) throws InterruptedException {
        int before = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        Stub.await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the mobile, asks for a code, and returns the one the server sent for purpose:mobile. */
    protected String sms(Activity a, int mobileField, int sendButton, String purpose, String mobile)
            throws InterruptedException {
        type(a, mobileField, mobile);
        a.findViewById(sendButton).performClick();
        Stub.await(() -> server.state.smsCodes.containsKey(purpose + ":" + mobile));
        return server.state.smsCodes.get(purpose + ":" + mobile);
    }

    protected static String otherThan(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Waits for the activity to start another one of the class, and starts it. */
    protected static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected)
            throws InterruptedException {
        Stub.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        return started(from, expected).get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void clickBack(Activity a) {
        ((ViewGroup) a.findViewById(R.id.layout_title)).getChildAt(0).performClick();
    }

    /** Clicks the view and returns the message of the alert dialog that follows. */
    protected static String dialogAfterClick(View view) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        Stub.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Clicks R.id.btn_pos or btn_neg of the dialog shown last. */
    protected static void clickDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    protected static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    protected static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Member tab, once its account has loaded, › its first row: the safety centre. */
    protected static ActivityController<SafeCenterActivity> openSafeCenter(MainActivity main)
            throws InterruptedException {
        main.findViewById(R.id.member_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = tab(main, "WCGMemberCenterActivity").getView().findViewById(R.id.listview_mbcenter);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        return started(main, SafeCenterActivity.class);
    }

    /** The safety centre's row, as its adapter binds it. */
    protected static View safeCenterRow(Activity safe, int position) {
        ListView list = safe.findViewById(R.id.listview_safecenter);
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
