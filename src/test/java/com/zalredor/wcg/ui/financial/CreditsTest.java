/*
 * Seeds the stub server with credits and purchase orders and then drives the credit screens: the
 * credit-transfer list tab, a credit's detail and its records, and the buy screen that goes on to
 * the payment page. credit() adds a credit on deal 290 with a unit value of 100 and a time equal
 * to its id. bought() records shares sold. detail() and buyScreen() wait until their activity has
 * loaded the server's data. List and web view steps reuse helpers from DealsTest and InvestTest.
 * Figures on screen are checked against the seeded numbers and against the server state after
 * payment.
 */
package com.zalredor.wcg.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.response.financial.CreditListResp.CreditListDataResp.CreditListContentResp.CreditListItemResp;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.LoginActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Credit transfers: the list tab, a credit's detail and records, and buying shares. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest extends ServerTest {

    private State.Credit credit(int id, String seller, int shares, double unitprice) {
        State.Credit c = new State.Credit();
        c.id = id;
        c.seller = seller;
        c.dealid = 290;
        c.shares = shares;
        c.unitvalue = 100;
        c.unitprice = unitprice;
        // The time equals the id, so a larger id counts as newer: with ids 20 to 25 the first
        // unsold row is 24.
        c.time = id;
        server.state.credits.add(c);
        return c;
    }

    private void bought(int credit, String user, int shares, long time) {
        State.CreditOrder o = new State.CreditOrder();
        o.creditid = credit;
        o.username = user;
        o.shares = shares;
        o.time = time;
        server.state.creditOrders.add(o);
    }

    private CreditDetailActivity detail(String id) throws Exception {
        CreditDetailActivity a = Robolectric.buildActivity(CreditDetailActivity.class,
                new Intent().putExtra("credit_id", id)).setup().get();
        Stub.await(() -> a.detail != null);
        return a;
    }

    private CreditActivity buyScreen(String id) throws Exception {
        CreditActivity a = Robolectric.buildActivity(CreditActivity.class,
                new Intent().putExtra("credit_id", id)).setup().get();
        Stub.await(() -> a.userInfo != null);
        return a;
    }

    /** Buys shares on the buy screen of the credit. */
    private CreditActivity buy(String id, String shares) throws Exception {
        CreditActivity a = buyScreen(id);
        ((EditText) a.findViewById(R.id.et_credit)).setText(shares);
        a.findViewById(R.id.btn_credit).performClick();
        return a;
    }

    @Test
    public void creditTabPagesAndARowOpensTheCredit() throws Exception {
        // Clearing both lists leaves exactly the six credits seeded here. A page holds 5 rows, so
        // the first load shows 5 and "load more" adds the sixth.
        server.state.credits.clear();
        server.state.creditOrders.clear();
        for (int i = 20; i < 26; i++) {
            credit(i, "li_si_88", 10, 99);
        }
        // All 10 shares of credit 25 are sold, so it appears last (row 6, statusid 1) instead of
        // first.
        bought(25, "wangwu01", 10, 1);
        MainActivity main = DealsTest.financeTab();
        DealsTest.find(main.findViewById(R.id.tabs), "债权转让").performClick();
        WCGFinancialActivity finance = (WCGFinancialActivity) main.getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity");
        CreditFragment tab = (CreditFragment) finance.fragments.get(1);
        ListView list = tab.listView;
        Stub.await(() -> DealsTest.rows(list) == 5);
        // Position 0 is the list header, so the first credit is at position 1.
        CreditListItemResp first = (CreditListItemResp) list.getItemAtPosition(1);
        assertEquals(24, first.id);
        assertEquals("10", first.instockshares);
        DealsTest.find(DealsTest.footer(list), "点击加载更多").performClick();
        Stub.await(() -> DealsTest.rows(list) == 6);
        assertEquals(1, ((CreditListItemResp) list.getItemAtPosition(6)).statusid);
        assertNotNull(DealsTest.find(DealsTest.footer(list), "没有更多了"));

        credit(26, "li_si_88", 10, 99);
        DealsTest.pull(tab.ptrFrame);
        // After credit 26 is added, a pull-to-refresh reloads page 1: 5 rows, headed by the newest
        // credit.
        Stub.await(() -> DealsTest.rows(list) == 5 && ((CreditListItemResp) list.getItemAtPosition(1)).id == 26);

        // Tapping the header at position 0 starts nothing, so the next started activity comes from
        // position 2, which after the refresh is credit 24 behind 26.
        DealsTest.tap(list, 0);
        DealsTest.tap(list, 2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CreditDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("24", opened.getStringExtra("credit_id"));

        // A row view of a credit with a term, bound again for one without, shows no term.
        ListAdapter credits = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Row 1 has a term. Item 0 then loses its term and is bound into the same recycled view,
        // which must clear the old text rather than keep it.
        View row = credits.getView(1, null, list);
        assertFalse(DealsTest.text(row, R.id.textView_item_deal_qixian).isEmpty());
        ((CreditListItemResp) credits.getItem(0)).qixian = "";
        assertEquals("", DealsTest.text(credits.getView(0, row, list), R.id.textView_item_deal_qixian));
    }

    @Test
    public void creditDetailShowsItsFiguresAndLinksToTheDealTheAgreementAndTheRecords() throws Exception {
        credit(40, "li_si_88", 30, 99);
        bought(40, "wangwu01", 10, 1796100000);
        bought(40, "demo_user", 5, 1796200000);
        // 30 shares minus 10 and 5 sold leaves 15, and the schedule is 15 of 30, which is 50. The
        // discount is (100 − 99) / 100 = 1.00%, and the price is 30 × 99 = 2970.00.
        CreditDetailActivity a = detail("40");
        assertEquals("稳盈宝 290期", DealsTest.text(a, R.id.item_tv_title));
        assertEquals("剩余15份", DealsTest.text(a, R.id.item_tv_progress));
        assertEquals("9.0 %", DealsTest.text(a, R.id.item_tv_syl));
        assertEquals("1.00%", DealsTest.text(a, R.id.item_tv_discount_syl));
        assertEquals("2970.00元", DealsTest.text(a, R.id.iten_tv_discount_price));
        assertEquals(50, a.detail.data.content.schedule);
        assertTrue(a.findViewById(R.id.btn_buy).isShown());

        ListView list = a.listView;
        // Rows 2, 3 and 4 open the deal, the agreement page (intro type 5) and the purchase
        // records.
        list.performItemClick(list, 2, 0);
        assertEquals("290", shadowOf(a).getNextStartedActivity().getStringExtra("deal_id"));
        list.performItemClick(list, 3, 0);
        DealIntroduceWebViewActivity page = InvestTest.web(a);
        assertEquals(5, page.introType);
        assertEquals(ApiUrls.baseUrl + "/huifu/get_credit_hetong_template?clienttype=ANDROID&creditid=40",
                shadowOf(page.webView).getLastLoadedUrl());
        list.performItemClick(list, 4, 0);
        CreditOrderActivity records = Robolectric.buildActivity(CreditOrderActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Stub.await(() -> records.adapter != null);
        assertEquals(2, records.adapter.getCount());
        TextView amount = records.adapter.getView(0, null, records.listView).findViewById(R.id.item_tv_money);
        // The first record is the newer order, demo_user's 5 shares: 5 × 99 = 495.00.
        assertEquals("495.00", amount.getText().toString());

        // Logged out, buy asks for login, then goes on to the buy screen.
        a.findViewById(R.id.btn_buy).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Stub.login(server, "demo_user");
        // A RESULT_OK with no data from login is enough for the detail to continue to the buy
        // screen for credit 40.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("40", shadowOf(a).getNextStartedActivity().getStringExtra("credit_id"));

        // A sold-out credit offers no buy; an unknown one says so.
        bought(40, "li_si_88", 15, 1796300000);
        assertFalse(detail("40").findViewById(R.id.btn_buy).isShown());
        Robolectric.buildActivity(CreditDetailActivity.class, new Intent().putExtra("credit_id", "99")).setup();
        Stub.await(() -> "债权不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyCreditSharesThroughThePaymentPage() throws Exception {
        Stub.login(server, "demo_user");
        State.User me = server.state.user("demo_user");
        State.User seller = server.state.user("wangwu01");
        // Both balances are read before buying, so the checks after payment compare differences.
        double mine = server.state.cash(me);
        double theirs = server.state.cash(seller);
        credit(41, "wangwu01", 50, 98.5);
        credit(42, "li_si_88", 10, 99);
        MainActivity main = DealsTest.financeTab();
        DealsTest.find(main.findViewById(R.id.tabs), "债权转让").performClick();
        ListView list = ((CreditFragment) ((WCGFinancialActivity) main.getSupportFragmentManager()
                .findFragmentByTag("WCGFinancialActivity")).fragments.get(1)).listView;
        Stub.await(() -> DealsTest.rows(list) == 5);
        DealsTest.find(DealsTest.footer(list), "点击加载更多").performClick();
        // The test waits until every credit on the server is in the list.
        Stub.await(() -> DealsTest.rows(list) == server.state.credits.size());
        // A count typed while the user's figures are still loading is kept.
        CreditActivity early = Robolectric.buildActivity(CreditActivity.class,
                new Intent().putExtra("credit_id", "41")).setup().get();
        ((EditText) early.findViewById(R.id.et_credit)).setText("10");
        Stub.await(() -> early.userInfo != null);
        assertEquals("10", DealsTest.text(early, R.id.et_credit));
        CreditActivity a = buyScreen("41");
        assertEquals(String.format(java.util.Locale.US, "账户余额：%.2f元", mine), DealsTest.text(a, R.id.tv_banlance_title));
        assertEquals("剩余份数：50份", DealsTest.text(a, R.id.tv_aval_credit));

        EditText shares = a.findViewById(R.id.et_credit);
        shares.setText("60");
        // 60 exceeds the 50 remaining, so the field is reset to 50 with a toast.
        assertEquals("购买份数不能大于50,已默认最大购买数", ShadowToast.getTextOfLatestToast());
        assertEquals("50", shares.getText().toString());
        // A count past the int range (pasted) is capped the same way.
        shares.setText("");
        // 99999999999 is beyond the int maximum of 2147483647, yet it is capped to 50 rather than
        // failing.
        shares.setText("99999999999");
        assertEquals("购买份数不能大于50,已默认最大购买数", ShadowToast.getTextOfLatestToast());
        assertEquals("50", shares.getText().toString());
        shares.setText("10");
        // 10 shares × 98.5 = 985.00 invested.
        assertTrue(DealsTest.text(a, R.id.tv_credit_sy).matches("投资985.00元\\s*预计收益[0-9.]+元"));

        a.findViewById(R.id.btn_chongzhi).performClick();
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_view_jkxy).performClick();
        // The agreement link carries the credit id, ctype 1 and an auth value.
        assertTrue(shadowOf(InvestTest.web(a).webView).getLastLoadedUrl().contains("creditid=41&ctype=1&HTTP_WCGAUTH="));
        a.findViewById(R.id.btn_view_cjsm).performClick();
        assertEquals(7, InvestTest.web(a).introType);

        a.findViewById(R.id.btn_credit).performClick();
        Stub.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        DealIntroduceWebViewActivity page = InvestTest.web(a);
        assertEquals(4, page.introType);
        // Stub.pay completes the payment page, and the page the server returns to is titled
        // zq_success.
        String back = Stub.pay(shadowOf(page.webView).getLastLoadedUrl());
        assertEquals("zq_success", Stub.title(server, back));
        // Back on the app's host, the credit list loads again from page 1.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, back);
        Stub.await(() -> DealsTest.rows(list) == 5);
        // 50 − 10 = 40 shares remain, and 985 moves from the buyer's cash to the seller's.
        assertEquals(40, server.state.instock(server.state.credit(41)));
        assertEquals(mine - 985, server.state.cash(me), 0.001);
        assertEquals(theirs + 985, server.state.cash(seller), 0.001);
    }

    @Test
    public void theServerRefusesOwnCreditsAndShortBalancesAndRechecksOnPayment() throws Exception {
        Stub.login(server, "demo_user");
        credit(30, "demo_user", 10, 99);
        buy("30", "1");
        // The refusal of an own credit comes back from the server, so the toast is awaited.
        Stub.await(() -> "不能购买自己转让的债权".equals(ShadowToast.getTextOfLatestToast()));

        credit(31, "li_si_88", 10, 99999);
        CreditActivity dear = buy("31", "1");
        // At 99999 per share the balance is too short; the toast is already shown right after the
        // click, and no payment page is started.
        assertEquals("账户余额不足,请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(dear).getNextStartedActivity());

        // Sold out to someone else before the page is completed: nothing is bought.
        credit(41, "wangwu01", 50, 98.5);
        CreditActivity a = buy("41", "10");
        Stub.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        String payUrl = shadowOf(a).getNextStartedActivity().getStringExtra("intro_url");
        // After the payment URL is issued, 45 of the 50 shares go to another buyer, leaving 5.
        // That is fewer than the 10 requested, so payment fails and the stock stays at 5.
        bought(41, "li_si_88", 45, 1);
        assertEquals("zq_error", Stub.title(server, Stub.pay(payUrl)));
        assertEquals(5, server.state.instock(server.state.credit(41)));
    }
}
