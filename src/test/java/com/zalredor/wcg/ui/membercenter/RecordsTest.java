/*
 * Checks the member screens for earnings, investments, credits and upcoming repayments against the
 * stub server's seeded records, and holds static helpers that other member tests also use. row and
 * text read a list position as the adapter binds it, footer reads the load-more line, open taps a
 * row and reports which detail screen it started with which id, and tab switches a pager screen's
 * tab and returns that page. pull calls the pull-to-refresh handler directly, since the refresh
 * animation cannot finish here. Every test logs in first, and some add or remove server records
 * before opening a screen.
 */
package com.zalredor.wcg.ui.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.tools.PagerSlidingTabStrip;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import stubserver.State;

/** Member › earnings, my investments, my credits, upcoming repayments. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        // Each screen reads the logged-in user's records, so a session is needed first.
        Stub.login(server, "demo_user");
    }

    static String text(View root, int id) {
        // Assumes the id names a TextView inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of list position p (headers and footers counted), as the list's adapter binds it. */
    static View row(ListView list, int p) {
        // Passing no old view makes the adapter inflate a fresh row, so earlier reads cannot leak
        // into this one.
        return list.getAdapter().getView(p, null, list);
    }

    /** The load-more footer line. */
    static TextView footer(ListView list) {
        ListAdapter a = list.getAdapter();
        // The footer is the adapter's last position, and its first child holds the footer text.
        return (TextView) ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
    }

    /**
     * What a pull on the list does once released: the frame calls its PtrHandler. (autoRefresh's
     * scroll animation never ends on the paused looper's frozen clock.)
     */
    static void pull(PtrFrameLayout frame) throws Exception {
        // The handler is a private field of PtrFrameLayout, so it is reached by reflection.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
    }

    /** Clicks list position p; returns the screen it opened and the id extra it passed. */
    static String open(Activity a, ListView list, int p) {
        // The click must start an activity; if none starts, i is null and this throws.
        list.performItemClick(null, p, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        // Detail screens other than these two give "?", and the result reads "?=null".
        String type = i.getComponent().getClassName().equals(NewDealDetailActivity.class.getName()) ? "deal_id"
                : i.getComponent().getClassName().equals(CreditDetailActivity.class.getName()) ? "credit_id" : "?";
        // For example, a row of deal 290 gives "deal_id=290".
        return type + "=" + i.getStringExtra(type);
    }

    /** The page at index of the screen's pager, chosen by tapping its tab. */
    @SuppressWarnings("unchecked")
    static <T> T tab(Activity a, int index) throws InterruptedException {
        ((PagerSlidingTabStrip) a.findViewById(R.id.tabs)).getTabsLayout().getChildAt(index).performClick();
        // Lets the tab switch and the page's first load be handled before the page is returned.
        Stub.settle();
        // Returns what the pager adapter's getItem gives for index, cast to the type the caller
        // expects.
        return (T) ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.pager)).getAdapter()).getItem(index);
    }

    @Test
    public void earningsShowTheTotalsAndEarningHoldingsWhichOpenTheirDealOrCredit() throws Exception {
        // The earnings screen is row 4 of the member list.
        ShouYiActivity a = Member.row(4, ShouYiActivity.class);
        Stub.await(() -> a.adapter != null);
        // two orders on deal 290 (in repayment), then the credits 11 and 12 bought on it
        assertEquals(5, a.adapter.getCount());
        View header = row(a.listView, 0);
        // The header shows the totals for all of the user's earning holdings.
        assertEquals("累计收益(元) 690.50", text(header, R.id.item_tv_leiji_sy));
        assertEquals("27000.00", text(header, R.id.item_tv_licai_money));
        assertEquals("9.0%    30天    5000.00元", text(row(a.listView, 1), R.id.item_tv_info));
        // Position 1 is an order on a deal, so it opens the deal; position 3 is a bought credit,
        // so it opens the credit.
        assertEquals("deal_id=290", open(a, a.listView, 1));
        assertEquals("credit_id=11", open(a, a.listView, 3));
    }

    @Test
    public void investmentsPageByDealStateRefreshAndOpenTheDeal() throws Exception {
        // Eleven more orders on deal 290 push the earning list past one page.
        for (int i = 0; i < 11; i++) {
            State.Order o = new State.Order();
            o.username = "demo_user";
            o.dealid = 290;
            o.amount = 100;
            o.time = 1766000000L + i;
            server.state.orders.add(o);
        }
        HoldProjectActivity a = Member.row(6, HoldProjectActivity.class);
        ProjectFragment earning = tab(a, 0);
        // The first page holds ten deals.
        Stub.await(() -> earning.deals.size() == 10);
        assertEquals("  稳盈宝 290期", text(row(earning.listView, 1), R.id.item_tv_title));
        footer(earning.listView).performClick();
        // The second page brings the total to 13, which ends the list, so the footer says there is
        // no more.
        Stub.await(() -> earning.deals.size() == 13);
        assertEquals("没有更多了", footer(earning.listView).getText().toString());
        pull(earning.ptrFrame);
        // A refresh reloads only the first page and sets the footer back to load-more.
        Stub.await(() -> earning.deals.size() == 10);
        assertEquals("点击加载更多", footer(earning.listView).getText().toString());

        ProjectFragment repaid = tab(a, 2);
        // The repaid tab loads its own list, so it may still be null when the tab is first shown.
        Stub.await(() -> repaid.deals != null && repaid.deals.size() == 2);
        assertEquals("8000.00元", text(row(repaid.listView, 2), R.id.item_tv_touzi_money));
        // The repaid deal at position 1 opens the details of deal 289.
        assertEquals("deal_id=289", open(a, repaid.listView, 1));
    }

    @Test
    public void creditsBoughtAndSoldOpenTheCreditDetail() throws Exception {
        // The credits screen is row 7, with bought credits on tab 0 and sold ones on tab 1.
        MyCreditActivity a = Member.row(7, MyCreditActivity.class);
        MyCreditBuyFragment bought = tab(a, 0);
        Stub.await(() -> bought.items.size() == 2);
        View newest = row(bought.listView, 1);
        assertEquals("788.00元", text(newest, R.id.item_tv_touzi_money));
        // For a bought credit the second column shows the number of shares, not interest.
        assertEquals("8份", text(newest, R.id.item_tv_lixi));
        assertEquals("credit_id=12", open(a, bought.listView, 1));

        MyCreditSaleFragment sold = tab(a, 1);
        // The sold tab loads its list later, so it may still be null at first.
        Stub.await(() -> sold.creditItems != null && sold.creditItems.size() == 2);
        // credit 13 still on sale shows its shares left, credit 10 sold out its last sale's date
        assertEquals("15份", text(row(sold.listView, 1), R.id.item_tv_date));
        assertEquals("已转让", text(row(sold.listView, 2), R.id.item_tv_lixi));
        // A credit that is sold out still opens its credit details.
        assertEquals("credit_id=10", open(a, sold.listView, 2));
    }

    @Test
    public void repaymentsAreGroupedByDateUnderTheThirtyDaySummary() throws Exception {
        // The upcoming-repayments screen is row 8 of the member list.
        JinQiHuiKuanActivity a = Member.row(8, JinQiHuiKuanActivity.class);
        Stub.await(() -> a.items.size() > 0);
        // Only the repayments within 30 days are counted in the summary: 3 of them, totalling
        // 56.25.
        assertEquals("您在近30天有3笔回款,回款金额56.25元", a.headerText.getText().toString());
        // date heads before the 2 repayments in 3 days, the 1 in 10 days and the 1 in 40 days
        assertEquals(7, a.items.size());
        View head = row(a.listView, 4);
        // A head item keeps its date in refundtime behind a TYPE_HEAD prefix; list position 4
        // shows items[3] because one header view comes first.
        assertEquals(a.items.get(3).refundtime, "TYPE_HEAD" + text(head, R.id.item_tv_date));
        assertEquals("deal_id=290", open(a, a.listView, 2));
        assertEquals("credit_id=11", open(a, a.listView, 5));
        // Position 1 is a date head, so tapping it opens nothing.
        a.listView.performItemClick(null, 1, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void repaymentSummaryNamesTheNextDateBeyondThirtyDaysOrNoPlan() throws Exception {
        // With only repayments beyond 30 days left, the summary names the nearest one instead.
        server.state.refunds.removeIf(r -> r.in_days <= 30);
        JinQiHuiKuanActivity a = Member.row(8, JinQiHuiKuanActivity.class);
        Stub.await(() -> a.items.size() > 0);
        assertEquals("您最近的回款在30天后,回款金额5037.50元", a.headerText.getText().toString());
        server.state.refunds.clear();
        // After the refresh finds no repayments, both the header and the empty view say so.
        pull(a.ptrFrame);
        Stub.await(() -> a.items.isEmpty());
        assertEquals("没有回款计划", a.headerText.getText().toString());
        assertEquals("暂无数据", a.emptyText.getText().toString());
    }

    @Test
    public void aUserWithoutRecordsSeesNoData() throws Exception {
        // This user has no orders, so the earning tab shows its empty layout.
        Stub.login(server, "li_si_88");
        HoldProjectActivity a = Member.row(6, HoldProjectActivity.class);
        ProjectFragment earning = tab(a, 0);
        Stub.await(() -> earning.listView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, earning.emptyLayout.getVisibility());
        // An empty first page also ends the paging.
        assertEquals("没有更多了", footer(earning.listView).getText().toString());
    }
}
