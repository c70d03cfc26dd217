/*
 * Tests the invest screen opened from a deal detail's buy button, with demo_user logged in before
 * each test so buy goes straight to investing. It checks the balances and expected earnings shown,
 * picking a coupon through AvlCouponListActivity's result, and paying through the web page the
 * screen opens. The amount rules are checked both on the screen and by the server. The payment is
 * completed with Stub.pay on the URL the web view loads. The web view's title, page-finished and
 * JS-bridge callbacks are then fed by hand with values taken from the result page. DealsTest's
 * helpers and sold() supply the list handling and the expected figures.
 */
package com.zalredor.wcg.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.js.InJavaScriptLocalObj;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Locale;

import stubserver.State;

/** Investing: the amounts and their rules, a coupon, the payment page and the return from it. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Logging in first means buy leads straight to investing rather than to login.
        Stub.login(server, "demo_user");
    }

    /** The invest screen as the deal detail's buy button opens it. */
    private InvestActivity invest(String dealId) throws Exception {
        NewDealDetailActivity detail = DealsTest.detail(dealId);
        detail.findViewById(R.id.btn_buy).performClick();
        // Builds InvestActivity from the intent the buy click started, consuming that intent.
        InvestActivity a = Robolectric.buildActivity(InvestActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The screen counts as ready once its userInfo has arrived from the server.
        Stub.await(() -> a.userInfo != null);
        return a;
    }

    /** The URL the web screen opened by the activity's last start loads. */
    static DealIntroduceWebViewActivity web(Activity from) {
        // Consumes the activity's next started intent and builds the web screen from it. Callers
        // read its webView, introType or intent.
        return Robolectric.buildActivity(DealIntroduceWebViewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static String between(String s, String from, String to) {
        // Returns the text after the first occurrence of from, up to the next occurrence of to.
        // For example, between("<title>x</title>", "<title>", "</title>") gives "x". Both markers
        // must be present.
        int i = s.indexOf(from) + from.length();
        return s.substring(i, s.indexOf(to, i));
    }

    private double balance(String user) {
        State.User u = server.state.user(user);
        return server.state.cash(u);
    }

    /** Picks the first coupon from the coupon list the coupon row opens. */
    private void pickCoupon(InvestActivity a) throws Exception {
        // The coupon row starts the coupon list for a result, and that start is also recorded as a
        // plain start. Draining it keeps later peeks on the invest screen accurate.
        a.findViewById(R.id.coupon_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        AvlCouponListActivity coupons = Robolectric.buildActivity(AvlCouponListActivity.class, pick.intent).setup().get();
        ListView list = coupons.findViewById(R.id.listView_coupon);
        // Waits until both coupons have loaded. Position 1 is the first coupon.
        Stub.await(() -> coupons.coupons.size() == 2);
        list.performItemClick(list, 1, 1);
        // Hands the coupon screen's own result code and intent back to the invest screen, as
        // finishing would.
        shadowOf(a).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    @Test
    public void investWithACouponThroughThePaymentPageThenTheListsRefreshAndTheShareIsOffered() throws Exception {
        MainActivity main = DealsTest.financeTab();
        ListView deals = main.findViewById(R.id.listView_deals);
        // The whole deal list is loaded first, so dropping back to 5 rows at the end shows that a
        // reload from page 1 happened.
        Stub.await(() -> DealsTest.rows(deals) == 5);
        DealsTest.find(DealsTest.footer(deals), "点击加载更多").performClick();
        Stub.await(() -> DealsTest.rows(deals) == server.state.deals.size());
        double before = balance("demo_user");
        InvestActivity a = invest("301");
        // Locale.US fixes the decimal point, giving two decimals as the screen shows.
        assertEquals(String.format(Locale.US, "%.2f", before), DealsTest.text(a, R.id.tv_acct_balance));
        // The remaining balance is 500000 minus everything sold on deal 301.
        assertEquals(String.format(Locale.US, "%.2f", 500000 - DealsTest.sold(server, 301, null)), DealsTest.text(a, R.id.tv_deal_balance));
        assertTrue(a.findViewById(R.id.coupon_layout).isShown());

        EditText amount = a.findViewById(R.id.et_invest_money);
        amount.setText("1000");
        assertEquals("24.00", DealsTest.text(a, R.id.tv_shouyi));

        // The coupon list: a coupon adds its value to the expected earnings.
        pickCoupon(a);
        assertEquals("单笔投资满1000元可用", DealsTest.text(a, R.id.tv_coupon));
        assertEquals("24.48", DealsTest.text(a, R.id.tv_shouyi));
        // Clearing the amount drops the coupon, and a new amount earns without it.
        amount.setText("");
        // An empty amount gives 0.00 earnings, and the coupon is dropped.
        assertEquals("0.00", DealsTest.text(a, R.id.tv_shouyi));
        amount.setText("1000");
        assertEquals("选择一张代金券", DealsTest.text(a, R.id.tv_coupon));
        assertEquals("24.00", DealsTest.text(a, R.id.tv_shouyi));
        pickCoupon(a);
        assertEquals("24.48", DealsTest.text(a, R.id.tv_shouyi));

        // The contract page.
        a.findViewById(R.id.btn_view).performClick();
        String contract = shadowOf(web(a).webView).getLastLoadedUrl();
        // The contract URL carries the client type and the deal id, followed by the auth token
        // parameter.
        assertTrue(contract.startsWith(ApiUrls.baseUrl + "/huifu/get_hetong_template_android?clienttype=ANDROID&dealid=301&HTTP_WCGAUTH="));

        a.findViewById(R.id.btn_invest).performClick();
        // The payment page is started only after the invest request returns, so the test waits for
        // a start.
        Stub.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        DealIntroduceWebViewActivity page = web(a);
        WebView view = page.webView;
        String payUrl = shadowOf(view).getLastLoadedUrl();
        assertTrue(payUrl.startsWith(server.baseUrl() + "/pay/"));

        // Stub.pay completes the payment page and returns the URL it leads back to, which is
        // fetched below.
        String back = Stub.pay(payUrl);
        // The newest order is the one this payment recorded.
        State.Order order = server.state.orders.get(server.state.orders.size() - 1);
        assertEquals(1000, order.amount, 0);
        assertEquals(301, order.dealid);
        assertTrue(server.state.coupons.get(0).used);
        // The delta 0.001 allows for double rounding.
        assertEquals(before - 1000, balance("demo_user"), 0.001);

        String html = Stub.fetch(server, back);
        String title = between(html, "<title>", "</title>");
        assertEquals("tb_success", title);
        // Marks the request log's length, so the final check sees only requests made after the
        // result page is handled.
        int requests = server.state.log.size();
        // The page is not run inside the web view, so its callbacks get the fetched title and the
        // return URL by hand.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        shadowOf(view).getWebViewClient().onPageFinished(view, back);
        // The page's number reaches the app through the JS bridge, which asks about the share.
        ((InJavaScriptLocalObj) shadowOf(view).getJavascriptInterface("local_obj"))
                .showSource(between(html, "<div id=\"divDealNumber\">", "</div>"));
        Stub.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享即可获得5个红包", ((TextView) share.findViewById(R.id.txt_msg)).getText().toString());
        UMServiceFactory.lastOpened = null;
        share.findViewById(R.id.btn_pos).performClick();
        assertNotNull(UMServiceFactory.lastOpened);
        // Back on the app's host, home is asked for again and the deals list loads again from page 1.
        Stub.await(() -> {
            // Joins every request logged since the mark and looks for both the home request and
            // the deal-list request.
            String since = String.join("\n", server.state.log.subList(requests, server.state.log.size()));
            return since.contains("/app/get_index_deal") && since.contains("/app/get_deallist") && DealsTest.rows(deals) == 5;
        });
    }

    @Test
    public void theAmountRulesAreCheckedOnTheScreenAndByTheServer() throws Exception {
        // Sets the per-user cap to demo_user's existing amount on deal 301 plus 500 (truncated to
        // int). 1000 then exceeds it, and the message names the cap.
        int cap = (int) DealsTest.sold(server, 301, "demo_user") + 500;
        server.state.terms(301).max_money = cap;
        InvestActivity a = invest("301");
        assertTrue(a.findViewById(R.id.rl_available_count).isShown());
        EditText amount = a.findViewById(R.id.et_invest_money);
        // Each pair is an input and the toast it must bring. The balance plus 100 is more than the
        // user has. 50 is under the 100 start amount. 150 is not the start amount plus a multiple
        // of 100.
        String[][] cases = {
                {".", "请输入有效投标金额"},
                {"", "请输入有效投标金额"},
                {String.valueOf((int) balance("demo_user") + 100), "账户余额不足,请先充值"},
                {"50", "投标金额不能小于项目起投金额"},
                {"150", "投标金额须为起投金额加100元的整数倍"},
                {"1000", "超过本项目每人投资上限" + cap + "元"},
        };
        for (String[] c : cases) {
            amount.setText(c[0]);
            a.findViewById(R.id.btn_invest).performClick();
            // Some of these checks come back from the server. Waiting for the button to be enabled
            // again makes sure each case starts with a usable button.
            Stub.await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()) && a.investButton.isEnabled());
        }
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Less left in the deal than the start amount: only the rest may be bought.
        server.state.terms(303).open_time = 0;
        server.state.deal(303).dealstatusid = 2;
        // Another user's order of 800000 - 600 leaves 600 to buy, which is below the start amount.
        State.Order most = DealsTest.order(server, "li_si_88", 303, 800000 - 600);
        InvestActivity b = invest("303");
        ((EditText) b.findViewById(R.id.et_invest_money)).setText("500");
        b.findViewById(R.id.btn_invest).performClick();
        // 500 is refused at once because the amount must match the remaining 600.
        assertEquals("投标金额不能小于项目余额", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.et_invest_money)).setText("600");
        b.findViewById(R.id.btn_invest).performClick();
        Stub.await(() -> shadowOf(b).peekNextStartedActivity() != null);

        // Someone else fills the deal before the page is completed: the payment records nothing.
        String payUrl = web(b).getIntent().getStringExtra("intro_url");
        // Raising the other user's order to the full 800000 fills the deal after the page was
        // issued.
        most.amount = 800000;
        int orders = server.state.orders.size();
        assertEquals("tb_error", Stub.title(server, Stub.pay(payUrl)));
        // The error page is returned, and no order is added.
        assertEquals(orders, server.state.orders.size());
    }
}
