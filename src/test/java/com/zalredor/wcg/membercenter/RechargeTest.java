/*
 * Covers top-up from ChongZhiActivity through to the payment web page. The form sends the amount,
 * and the app then opens one of three screens. A user with a bound card goes to
 * ChongZhiWebViewActivity, a user with no bound card sees the quick-pay notice first, and a user
 * without a payment account gets the account-opening page. Stub.pay completes the page on the stub
 * server, and the return page's title reports the outcome to the web screen. recharge() clears
 * earlier toasts so that submit() can tell a refusal from a started screen, and balanceShown()
 * waits for the balance before any input. Server-side effects are read from server.state.
 */
package com.zalredor.wcg.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiWebViewActivity;
import com.zalredor.wcg.ui.membercenter.QuickRechargeNoticeActivity;
import com.zalredor.wcg.ui.register.KaiTongHFWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Recharge: ChongZhiActivity → account_recharge → the payment page → the return page's title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RechargeTest extends MemberScreens {

    /** Types the amount, taps recharge and returns the screen it opens. */
    private static Intent recharge(Activity screen, String amount) throws Exception {
        // An old toast would end submit()'s wait at once, before the request returns, and make a
        // screen started later look like a refusal.
        ShadowToast.reset();
        ((TextView) screen.findViewById(R.id.et_money)).setText(amount);
        // Returns null when a toast shows instead of a started screen; the refusal tests use this
        // to detect a rejected amount.
        return submit(screen, R.id.btn_chongzhi);
    }

    @Test
    public void aRechargeOnTheBoundCardRaisesTheBalance() throws Exception {
        Stub.login(server, "demo_user");
        State.User u = server.state.user("demo_user");
        // This is available money only, and the form's balance must match it exactly, not the
        // total that includes frozen money.
        double cash = server.state.cash(u);
        MainActivity main = memberTab();
        ((ListView) main.findViewById(R.id.listview_mbcenter)).getChildAt(1)
                .findViewById(R.id.item_btn_chongzhi).performClick();
        // The intent recorded from the member tab's button builds the screen, so it starts with
        // whatever extras the tab put in.
        ChongZhiActivity screen = balanceShown(ChongZhiActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(money(cash), ((TextView) screen.findViewById(R.id.tv_acct_balance)).getText().toString());
        // A user with a bound card sees that card's bank name on the form.
        assertEquals("招商银行", ((TextView) screen.findViewById(R.id.chongzhi_bank_name_tv)).getText().toString());

        // A fractional amount checks that the server credits it exactly: cash 1000.0 becomes
        // 2500.5.
        Intent page = recharge(screen, "1500.5");
        assertEquals(ChongZhiWebViewActivity.class.getName(), page.getComponent().getClassName());
        ChongZhiWebViewActivity web = Robolectric.buildActivity(ChongZhiWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // The web screen must load exactly the URL it was given in the chongzhi_url extra.
        String payUrl = shadowOf(view).getLastLoadedUrl();
        assertEquals(page.getStringExtra("chongzhi_url"), payUrl);

        // Stub.pay returns the URL the payment page sends the user back to. The test hands that
        // URL to the WebViewClient and its title to the WebChromeClient, as a real WebView would
        // after loading it.
        String back = Stub.pay(payUrl);
        shadowOf(view).getWebViewClient().onPageFinished(view, back);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, Stub.title(server, back));
        // The title of the return page on the stub server carries the outcome.
        assertEquals("cz_success", Stub.title(server, back));
        assertEquals(cash + 1500.5, server.state.cash(u), 0.001);
        // The return page on the app's host lets Back close the page and the form without asking.
        web.onKeyDown(4, new android.view.KeyEvent(0, 4));
        assertTrue(web.isFinishing() && screen.isFinishing());
    }

    @Test
    public void aFirstRechargeShowsTheQuickPayNoticeAndBindsTheCard() throws Exception {
        Stub.login(server, "li_si_88");
        // An empty Intent opens the form directly, without going through the member tab.
        ChongZhiActivity screen = balanceShown(ChongZhiActivity.class, new Intent());
        // With no bound card, the bank block on the form is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.chongzhi_bank_ll).getVisibility());

        // For this user, the first recharge opens the quick-pay notice instead of the payment
        // page.
        Intent notice = recharge(screen, "200");
        assertEquals(QuickRechargeNoticeActivity.class.getName(), notice.getComponent().getClassName());
        QuickRechargeNoticeActivity noticeScreen = Robolectric.buildActivity(QuickRechargeNoticeActivity.class, notice).setup().get();
        // The notice loads the fixed page from AppConstants.expressInfoUrl.
        assertEquals(AppConstants.expressInfoUrl, shadowOf((WebView) noticeScreen.findViewById(R.id.webView)).getLastLoadedUrl());
        // The notice's button continues to the same payment page a bound card would reach.
        noticeScreen.findViewById(R.id.start_quickRechange_btn).performClick();
        Intent page = shadowOf(noticeScreen).getNextStartedActivity();
        assertEquals(ChongZhiWebViewActivity.class.getName(), page.getComponent().getClassName());

        // Completing this payment binds the card on the server, where it shows as the user's
        // bankname.
        Stub.pay(page.getStringExtra("chongzhi_url"));
        assertEquals("招商银行", server.state.user("li_si_88").bankname);

        // The form's 快捷支付说明 link shows the same page without the button; both lay out.
        screen.findViewById(R.id.chongzhi_notice_ll).performClick();
        QuickRechargeNoticeActivity link = Robolectric.buildActivity(QuickRechargeNoticeActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Idling the main looper runs the pending layout passes, so isShown reports the final
        // visibility.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(link.findViewById(R.id.webView).isShown());
        assertEquals(View.GONE, link.findViewById(R.id.start_quickRechange_btn).getVisibility());
        // The notice opened from the recharge flow still shows its button, so the two ways into
        // the screen differ only in that button.
        assertTrue(noticeScreen.findViewById(R.id.start_quickRechange_btn).isShown());
    }

    @Test
    public void emptyZeroAndOverTheLimitRechargesAreRefused() throws Exception {
        Stub.login(server, "demo_user");
        ChongZhiActivity screen = balanceShown(ChongZhiActivity.class, new Intent());
        // Server log size before the tap; an empty amount must be refused locally, with no request
        // sent.
        int calls = server.state.log.size();
        ((TextView) screen.findViewById(R.id.et_money)).setText("");
        screen.findViewById(R.id.btn_chongzhi).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.state.log.size());

        // Zero is refused with a toast, so submit() returns null.
        assertEquals(null, recharge(screen, "0"));
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());

        // Above the card's single limit the payment fails: the error title, no money.
        double cash = server.state.cash(server.state.user("demo_user"));
        // 60000 is above the card's single limit on the stub server, so the page still opens but
        // the payment fails there.
        Intent page = recharge(screen, "60000");
        ChongZhiWebViewActivity web = Robolectric.buildActivity(ChongZhiWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webView);
        String title = Stub.title(server, Stub.pay(page.getStringExtra("chongzhi_url")));
        assertEquals("cz_error", title);
        // The error title goes to the page's WebChromeClient, as a loaded page would deliver it,
        // before Back is pressed.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        // A failed payment leaves cash unchanged.
        assertEquals(cash, server.state.cash(server.state.user("demo_user")), 0.001);
        web.onKeyDown(4, new android.view.KeyEvent(0, 4));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aUserWithoutPaymentAccountIsSentToOpenOne() throws Exception {
        // This user has no payment account, so a valid amount opens the account-opening page
        // instead of a payment page.
        Stub.login(server, "wangwu01");
        Intent open = recharge(balanceShown(ChongZhiActivity.class, new Intent()), "100");
        assertEquals(KaiTongHFWebViewActivity.class.getName(), open.getComponent().getClassName());
        Stub.pay(open.getStringExtra("register_three_url"));
        // Completing that page gives the account name made of "hf_" followed by the username.
        assertEquals("hf_wangwu01", server.state.user("wangwu01").hfusername);
    }
}
