/*
 * Drives the member tab of MainActivity against the stub server through the MemberScreens helpers.
 * A logged-in user with a payment account sees their name, payment account name and total money in
 * the list rows. A pull refreshes those rows after the server state changes, and a reused row view
 * is rebound for its new position. A user without a payment account gets a dialog that leads to
 * the account-opening web page. Tests that set the online switch system property rely on
 * clearSwitch to remove it after each test.
 */
package com.zalredor.wcg.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;
import com.zalredor.wcg.ui.register.KaiTongHFWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import stubserver.State;

/** The member tab: the account header and menu from get_account_info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MemberCenterTest extends MemberScreens {

    /**
     * Runs after every test, because system properties are process-wide and a switch value set by
     * one test would otherwise still be set for later tests in the same JVM.
     */
    @After
    public void clearSwitch() {
        System.clearProperty("online.WCG_TULIP_SWITCH");
    }

    @Test
    public void theMemberTabShowsTheAccountAndRefreshes() throws Exception {
        // The switch is set before login and before the tab is built, so the screen sees it when
        // it fills its rows; position 14 then shows the text asserted below.
        System.setProperty("online.WCG_TULIP_SWITCH", "0");
        Stub.login(server, "demo_user");
        State.User u = server.state.user("demo_user");
        MainActivity main = memberTab();
        assertEquals("张三", row(main, 1, R.id.tv_truename));
        assertEquals("汇付账户名：hf_demo_user", row(main, 1, R.id.tv_hf_username));
        // Row 3 shows available plus frozen money through money(), for example cash 1000.0 and
        // frozen 250.5 give "1250.50".
        assertEquals(money(server.state.cash(u) + server.state.frozen(u)), row(main, 3, R.id.tv_detail));
        ListView list = main.findViewById(R.id.listview_mbcenter);
        // Position 9 is laid out with zero height instead of being left out, so the positions
        // after it keep their numbers.
        assertEquals(0, list.getChildAt(9).getHeight());
        assertEquals(View.VISIBLE, list.getChildAt(10).findViewById(R.id.red_dot_img).getVisibility());
        assertEquals("关", row(main, 14, R.id.tv_detail));

        // Money that arrives meanwhile shows after a pull.
        State.Action a = new State.Action();
        a.username = "demo_user";
        a.act_type = 1;
        a.money = 1000;
        a.done = true;
        server.state.actions.add(a);
        // Kept so the wait below can tell when the row has been redrawn with a different value.
        String before = row(main, 3, R.id.tv_detail);
        // A pull: the screen's handler (the pull's scroll animation needs real frames).
        PtrFrameLayout ptr = main.findViewById(R.id.list_view_ptr_frame);
        // The handler is a private field of PtrFrameLayout, so reflection fetches it and the test
        // calls it directly instead of faking a drag gesture.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        PtrHandler pull = (PtrHandler) handler.get(ptr);
        // The handler must agree to refresh this list before onRefreshBegin is called, as the
        // layout itself would do.
        assertTrue(pull.checkCanDoRefresh(ptr, list, null));
        pull.onRefreshBegin(ptr);
        // Polls until the row text changes; the expected text is the old value plus 1000,
        // reformatted, so "5000.00" becomes "6000.00".
        Stub.await(() -> !row(main, 3, R.id.tv_detail).equals(before));
        assertEquals(money(Double.parseDouble(before) + 1000), row(main, 3, R.id.tv_detail));

        // The top-up button in row 1 starts ChongZhiActivity; Robolectric records the intent
        // rather than launching the screen.
        list.getChildAt(1).findViewById(R.id.item_btn_chongzhi).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChongZhiActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRowViewTheListReusesShowsItsNewRow() throws Exception {
        System.setProperty("online.WCG_TULIP_SWITCH", "0");
        Stub.login(server, "demo_user");
        ListView list = memberTab().findViewById(R.id.listview_mbcenter);
        ListAdapter a = list.getAdapter();
        // A ListView hands a row's view on to a row of the same view type. List positions count
        // the empty header: 3 is the balance, 9 the hidden sport row, 10 the coupons with their dot.
        View hidden = a.getView(9, null, list);
        // A view is passed on only when positions 3 and 9 share a view type, as a ListView would
        // do; otherwise null makes the adapter inflate a fresh view.
        View balance = a.getView(3, a.getItemViewType(3) == a.getItemViewType(9) ? hidden : null, list);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.tv_title).getVisibility());
        // In the other direction, the view that just showed the balance must be shrunk back to
        // zero height for position 9.
        hidden = a.getView(9, a.getItemViewType(3) == a.getItemViewType(9) ? balance : null, list);
        assertEquals(0, hidden.getLayoutParams().height);

        View coupons = a.getView(10, null, list);
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.red_dot_img).getVisibility());
        // The return value is ignored, so the checks below pass only if the adapter fills the
        // passed coupons view in place for position 11.
        a.getView(11, coupons, list);
        assertEquals("邀请好友", ((TextView) coupons.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, coupons.findViewById(R.id.red_dot_img).getVisibility());
    }

    @Test
    public void aUserWithoutPaymentAccountIsOfferedToOpenOne() throws Exception {
        // The tab asks this user to open a payment account; the tab still fills its rows, so
        // memberTab() returns and the dialog can be read.
        Stub.login(server, "wangwu01");
        MainActivity main = memberTab();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请开通汇付天下账户", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());

        // The positive button leads to the account-opening page after an asynchronous step, so the
        // test waits for a started activity before reading it.
        dialog.findViewById(R.id.btn_pos).performClick();
        Stub.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(KaiTongHFWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Stub.pay completes the page at the register_three_url extra on the stub server, which
        // gives the user a payment account name.
        Stub.pay(web.getStringExtra("register_three_url"));
        assertFalse(server.state.user("wangwu01").hfusername.isEmpty());
    }
}
