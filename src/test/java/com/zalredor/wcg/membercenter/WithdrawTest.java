/*
 * Covers withdrawal from TiXianActivity. A valid amount opens TiXianWebViewActivity on the
 * tixian_url extra, Stub.pay completes it on the stub server, and available cash falls by the
 * amount. An amount above the shown balance is refused with a toast before any page opens. An
 * order placed while the page is open makes the page fail. withdraw() works like
 * RechargeTest.recharge: it clears toasts, types the amount and taps the button through submit().
 */
package com.zalredor.wcg.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.TiXianActivity;
import com.zalredor.wcg.ui.membercenter.TiXianWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Withdraw: TiXianActivity → account_withdraw → the payment page → the balance drops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WithdrawTest extends MemberScreens {

    private static Intent withdraw(TiXianActivity screen, String amount) throws Exception {
        // A stale toast would end submit()'s wait early and make a started page look like a
        // refusal.
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.et_money)).setText(amount);
        return submit(screen, R.id.btn_tixian);
    }

    @Test
    public void aWithdrawalLowersTheAvailableMoney() throws Exception {
        Stub.login(server, "demo_user");
        State.User u = server.state.user("demo_user");
        // Read before the screen opens; the screen must show the same value formatted to two
        // decimals.
        double cash = server.state.cash(u);
        MainActivity main = memberTab();
        ((ListView) main.findViewById(R.id.listview_mbcenter)).getChildAt(1)
                .findViewById(R.id.item_btn_tixian).performClick();
        TiXianActivity screen = balanceShown(TiXianActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(money(cash), ((TextView) screen.findViewById(R.id.tv_acct_balance)).getText().toString());

        Intent page = withdraw(screen, "1000");
        assertEquals(TiXianWebViewActivity.class.getName(), page.getComponent().getClassName());
        TiXianWebViewActivity web = Robolectric.buildActivity(TiXianWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page.getStringExtra("tixian_url"), shadowOf(view).getLastLoadedUrl());
        // The return URL from Stub.pay goes to the WebViewClient as the finished page, which is
        // how the screen learns the withdrawal is done.
        shadowOf(view).getWebViewClient().onPageFinished(view, Stub.pay(shadowOf(view).getLastLoadedUrl()));
        // For example, cash 5000.0 becomes 4000.0.
        assertEquals(cash - 1000, server.state.cash(u), 0.001);
        // Back from the return page goes straight to the member tab.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the web screen and the form but not MainActivity, so the member tab is on
        // top again.
        assertTrue(web.isFinishing() && screen.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void moreThanTheAvailableMoneyIsRefusedBeforeAndOnThePage() throws Exception {
        Stub.login(server, "demo_user");
        State.User u = server.state.user("demo_user");
        TiXianActivity screen = balanceShown(TiXianActivity.class, new Intent());
        // Read after the balance shows; cash + 1, formatted by money(), is just over the available
        // money and must be refused locally.
        double cash = server.state.cash(u);
        assertEquals(null, withdraw(screen, money(cash + 1)));
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());

        // The money goes elsewhere before the page is completed: the withdrawal fails there.
        Intent page = withdraw(screen, money(cash));
        // An order of 100 is added straight to the server state, using up part of the cash while
        // the page is open.
        State.Order o = new State.Order();
        o.username = "demo_user";
        o.dealid = 301;
        o.amount = 100;
        server.state.orders.add(o);
        // The page fails, and the only change to cash is the order's 100.
        assertEquals("提现失败", Stub.title(server, Stub.pay(page.getStringExtra("tixian_url"))));
        assertEquals(cash - 100, server.state.cash(u), 0.001);
    }
}
