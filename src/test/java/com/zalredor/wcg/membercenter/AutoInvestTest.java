/*
 * Tests the auto-invest screen against the stub server with two seeded users: demo_user starts
 * with no plan, li_si_88 with a saved one. open fills and submits the form and returns what submit
 * gives back: the started page intent, or null when the form was refused. completeOnPage plays out
 * the payment page, hands its redirect target to the web view's client and backs out. Each test
 * then checks the server's plan record. balanceShown and row come from MemberScreens.
 */
package com.zalredor.wcg.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.AutoInvestActivity;
import com.zalredor.wcg.ui.membercenter.AutoInvestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;

/** The auto-invest plan: read, open, modify, close on the payment pages; the terms page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AutoInvestTest extends MemberScreens {

    /** Fills the form (amount per bid in thousands, "" for the whole balance) and taps open. */
    private static Intent open(AutoInvestActivity screen, String thousands, String minRate, String maxRate,
                               String minTerm, String maxTerm) throws Exception {
        // Cleared so that the latest toast checked afterwards belongs to this submit and not to an
        // earlier one.
        ShadowToast.reset();
        // Tapping the amount field chooses the per-bid plan.
        if (thousands.isEmpty()) {
            // An empty amount chooses the whole-balance plan through its button; otherwise
            // focusing the amount field chooses the per-bid plan before any text is typed.
            screen.findViewById(R.id.btn_invest_all).performClick();
        } else {
            screen.findViewById(R.id.et_invest_money).requestFocus();
        }
        ((TextView) screen.findViewById(R.id.et_invest_money)).setText(thousands);
        ((TextView) screen.findViewById(R.id.et_syl_begin)).setText(minRate);
        ((TextView) screen.findViewById(R.id.et_syl_end)).setText(maxRate);
        ((TextView) screen.findViewById(R.id.et_qixian_begin)).setText(minTerm);
        ((TextView) screen.findViewById(R.id.et_qixian_end)).setText(maxTerm);
        return submit(screen, R.id.btn_open);
    }

    /** Opens the page the plan call returned, completes it and goes back from the return page. */
    private static void completeOnPage(Intent page) throws Exception {
        // Built from the intent the form screen started, which the form's shadow no longer holds.
        AutoInvestWebViewActivity web = Robolectric.buildActivity(AutoInvestWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        // Stub.pay follows the partner's done link and returns the redirect Location. Passing it
        // to onPageFinished makes the activity react as if the web view had reached the return
        // page.
        shadowOf(view).getWebViewClient().onPageFinished(view, Stub.pay(page.getStringExtra("url")));
        // On the return page, the back key must finish the activity.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void openingAPlanTurnsTheMemberRowOn() throws Exception {
        Stub.login(server, "demo_user");
        MainActivity main = memberTab();
        // Row 14 of the member list is the auto-invest entry; its detail reads 关 while no plan
        // exists.
        assertEquals("关", row(main, 14, R.id.tv_detail));
        ListView menu = main.findViewById(R.id.listview_mbcenter);
        menu.performItemClick(menu.getChildAt(14), 14, 14);
        AutoInvestActivity screen = balanceShown(AutoInvestActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, screen.findViewById(R.id.close_layout).getVisibility());
        assertEquals("开启自动投标", ((Button) screen.findViewById(R.id.btn_open)).getText().toString());

        // 2 thousands per bid, rates 8 to 12.5, terms 1 to 6. The server then stores money 2000 (2
        // × 1000) and plan type 2 for the per-bid choice.
        Intent page = open(screen, "2", "8", "12.5", "1", "6");
        assertEquals("开启自动投标", page.getStringExtra("title"));
        // The form finishes itself as soon as it hands over to the page.
        assertTrue(screen.isFinishing());
        completeOnPage(page);
        State.Plan plan = server.state.user("demo_user").plan;
        assertEquals(2, plan.tender_plan_type);
        assertEquals(2000, plan.money);
        assertEquals("12.5", plan.max_syl);
        // A freshly built member tab reads the row again, now that the server holds a plan.
        assertEquals("开", row(memberTab(), 14, R.id.tv_detail));
    }

    @Test
    public void aSavedPlanFillsTheFormAndCanBeClosed() throws Exception {
        Stub.login(server, "li_si_88");
        // An empty intent is enough; the assertions below show the screen fills in the saved plan
        // without any extras.
        AutoInvestActivity screen = balanceShown(AutoInvestActivity.class, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.close_layout).getVisibility());
        // The button text changes only after the saved plan has been shown, so the test waits for
        // it before reading the fields.
        Stub.await(() -> "修改自动投标".equals(((Button) screen.findViewById(R.id.btn_open)).getText().toString()));
        // The saved per-bid amount shows in thousands.
        assertEquals("5", ((TextView) screen.findViewById(R.id.et_invest_money)).getText().toString());
        assertEquals("6", ((TextView) screen.findViewById(R.id.et_qixian_end)).getText().toString());

        screen.findViewById(R.id.btn_view_protocal).performClick();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(AutoInvestWebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms page is fetched directly from the server to check its content.
        try (InputStream in = new URL(terms.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("自动投标服务协议"));
        }

        screen.findViewById(R.id.btn_close).performClick();
        // Closing needs a server answer first, so the page start arrives later and is polled for.
        Stub.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals("关闭自动投标", page.getStringExtra("title"));
        completeOnPage(page);
        assertNull(server.state.user("li_si_88").plan);
    }

    @Test
    public void plansOutsideTheRulesAreRefused() throws Exception {
        Stub.login(server, "demo_user");
        AutoInvestActivity screen = balanceShown(AutoInvestActivity.class, new Intent());
        // Minimum rate above maximum rate.
        assertNull(open(screen, "", "12", "8", "1", "6"));
        assertEquals("利率范围设置有误,请重新设置", ShadowToast.getTextOfLatestToast());
        // Minimum term above maximum term.
        assertNull(open(screen, "", "8", "12", "6", "1"));
        assertEquals("期限范围设置有误，请重新设置", ShadowToast.getTextOfLatestToast());
        // Missing maximum rate.
        assertNull(open(screen, "", "8", "", "1", "6"));
        assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast());
        // 99999 thousands is more than demo_user's available balance.
        assertNull(open(screen, "99999", "8", "12", "1", "6"));
        assertEquals("您的可用余额不足，请重新输入", ShadowToast.getTextOfLatestToast());
        // The form lets a zero amount through; the server wants whole thousands above zero.
        assertNull(open(screen, "0", "8", "12", "1", "6"));
        assertEquals("单笔金额须为1000元的整数倍", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts left a plan on the server, including the zero amount that
        // the server itself turned down.
        assertNull(server.state.user("demo_user").plan);
    }
}
