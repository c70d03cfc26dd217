/*
 * Checks the transaction-details screen, opened from row 12 of the member list: loading its pages
 * of ten through the footer, the totals in the header, and the type filter panel that reloads the
 * list for one type. setUp only logs in, and the single test walks through paging, filtering and
 * closing the panel in order, so each step depends on the list state the step before left.
 */
package com.zalredor.wcg.ui.membercenter;

import static com.zalredor.wcg.ui.membercenter.RecordsTest.footer;
import static com.zalredor.wcg.ui.membercenter.RecordsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Member › transaction details: the ledger's pages, totals and the type filter. */
@RunWith(RobolectricTestRunner.class)
public class JiaoYiDetailTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        Stub.login(server, "demo_user");
    }

    @Test
    public void ledgerPagesAndTheFilterPanelChoosesAType() throws Exception {
        JiaoYiDetailActivity a = Member.row(12, JiaoYiDetailActivity.class);
        // The type buttons come from the server along with the first page, and the filter steps
        // below need them.
        Stub.await(() -> a.detailItems.size() == 10 && !a.typeButtons.isEmpty());
        // newest first: the credit 13 share sale of 2026-12
        View first = RecordsTest.row(a.listView, 1);
        assertEquals("债权转让", text(first, R.id.item_tv_title));
        assertEquals("+497.50", text(first, R.id.item_tv_detail));
        // The count comes from the server's total, 13, not from the ten rows loaded so far.
        assertEquals("笔数 13 笔", text(a.headerView, R.id.tv_total_num));
        footer(a.listView).performClick();
        Stub.await(() -> a.detailItems.size() == 13);
        // the server's empty page past the end adds nothing
        footer(a.listView).performClick();
        // The third page is asked for but comes back empty; settle then lets the reply be handled
        // before the list size is checked.
        Stub.await(() -> server.state.log.toString().contains("pageindex=3"));
        Stub.settle();
        assertEquals(13, a.detailItems.size());
        // and ends the paging
        assertEquals("没有更多了", footer(a.listView).getText().toString());

        // The filter toggle is the fourth child of the title bar, and its label switches between
        // the open and closed texts.
        View filter = a.titleView.getChildAt(3);
        filter.performClick();
        assertTrue(a.filterOpen);
        assertEquals("收起", ((TextView) filter).getText().toString());
        Button invest = a.typeButtons.get(3);
        assertEquals("投资", invest.getText().toString());
        invest.performClick();
        // Choosing a type reloads the list from the first page with only the five items of that
        // type.
        Stub.await(() -> a.detailItems.size() == 5);
        assertEquals("投资", ((TextView) a.titleView.getChildAt(1)).getText().toString());
        assertEquals("-8000.00", text(RecordsTest.row(a.listView, 5), R.id.item_tv_detail));
        // The header totals are replaced by the filtered sums: 38000.00 over 5 items.
        assertEquals("金额总计 38000.00 元", text(a.headerView, R.id.tv_total_monye));
        assertEquals("笔数 5 笔", text(a.headerView, R.id.tv_total_num));

        // tapping the dimmed background closes the panel again
        filter.performClick();
        // Tapping the dimmed background closes the panel, just as the toggle does.
        a.bgLayout.performClick();
        assertEquals("筛选", ((TextView) filter).getText().toString());
    }
}
