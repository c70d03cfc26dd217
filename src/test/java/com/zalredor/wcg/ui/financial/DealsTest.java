/*
 * Tests the finance tab's deal list and the deal detail screen against a stub server whose state
 * (deals, terms, orders, users) each test edits before it opens a screen. The detail screen loads
 * its data during setup, so state changes must come before detail() is called. Expected figures
 * are computed from the server state where possible: for example, the progress percentage comes
 * from sold(). The static helpers here for finding views, tapping rows, paging the list and
 * opening screens are also used by InvestTest.
 */
package com.zalredor.wcg.ui.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.controller.UMServiceFactory;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.net.response.financial.DealListResp.DealListDataResp.DealListContentResp.DealListItemResp;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import stubserver.State;
import stubserver.StubServer;

/** The finance tab's deals list and the deal detail with its countdowns and the way to invest. */
@RunWith(RobolectricTestRunner.class)
public class DealsTest extends ServerTest {

    /** What the deal has raised (from the user, or from all when user is null). */
    static double sold(StubServer server, int dealId, String user) {
        // Adds up the amounts of the orders for dealId, keeping only that user's orders when user
        // is non-null. For example, with orders (a,301,100), (b,301,200) and (a,302,50), sold(301,
        // null) gives 300 and sold(301, "a") gives 100. Because equals is called on user, an order
        // with a null username does not throw.
        double sum = 0;
        for (State.Order o : server.state.orders) {
            sum += o.dealid == dealId && (user == null || user.equals(o.username)) ? o.amount : 0;
        }
        return sum;
    }

    /**
     * Appends the order to the live server state and returns the same object, so a test can change
     * its amount afterwards and the server sees the change.
     */
    static State.Order order(StubServer server, String user, int dealId, double amount) {
        State.Order o = new State.Order();
        o.username = user;
        o.dealid = dealId;
        o.amount = amount;
        server.state.orders.add(o);
        return o;
    }

    /** The first view under root showing exactly text, or null. */
    static View find(View root, String text) {
        // Only visible TextViews whose text matches exactly are returned. Button extends TextView,
        // so button labels match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        // Searches depth-first with children in index order, so the match nearest the top of the
        // tree in that order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list's last footer (the load-more line). */
    static View footer(ListView list) {
        // The adapter count includes headers and footers, so the index count - 1 is the last
        // footer. For a footer, HeaderViewListAdapter returns the footer view itself, so clicking
        // the result clicks the real footer.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** A released pull: the frame calls its PtrHandler (autoRefresh never ends on a paused clock). */
    static void pull(PtrFrameLayout frame) throws Exception {
        // Reads the library's private handler field by reflection. onRefreshBegin is then called
        // directly, which skips the pull animation.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
    }

    /** A finger's tap on the list's row at position (0 is the spacer on top), as a user gives it. */
    static void tap(ListView list, int position) {
        // Idles the looper first so pending layout finishes and the rows have positions.
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView's children are only its visible rows, so the child index is the adapter
        // position minus the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sends a down and then an up at the middle of the row, horizontally and vertically,
            // so the click goes through the list's own touch handling.
            Stub.touch(list, action, list.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        }
        // Advances the clock one second so any click handling the list posts with a delay gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static int rows(ListView list) {
        // Counts only the wrapped adapter's rows, leaving out the spacer and the footer, and gives
        // 0 before any adapter is set. The cast relies on the list having headers or footers,
        // which is when ListView wraps its adapter.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Opens the finance tab of a started MainActivity. */
    static MainActivity financeTab() {
        // setup() creates, starts and resumes the activity before the finance tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.financial_layout).performClick();
        // Idles so the tab switch and the first page request it starts are processed.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static NewDealDetailActivity detail(String dealId) throws Exception {
        NewDealDetailActivity a = Robolectric.buildActivity(NewDealDetailActivity.class,
                new Intent().putExtra("deal_id", dealId)).setup().get();
        // Callers read the screen only after the activity's dealInfoResp is set, which means the
        // detail response has arrived.
        Stub.await(() -> a.dealInfoResp != null);
        return a;
    }

    @Test
    public void dealsListPagesToTheEndAndARowOpensTheDeal() throws Exception {
        MainActivity main = financeTab();
        ListView list = main.findViewById(R.id.listView_deals);
        int total = server.state.deals.size();
        // The first page holds 5 deals.
        Stub.await(() -> rows(list) == 5);
        // Position 0 is the spacer on top, so position 1 is the first deal.
        assertEquals(2, ((DealListItemResp) list.getItemAtPosition(1)).dealstatusid);
        find(footer(list), "点击加载更多").performClick();
        Stub.await(() -> rows(list) == total);
        // Once every deal is loaded, the footer shows the end-of-list text instead of the
        // load-more text.
        assertNotNull(find(footer(list), "没有更多了"));

        // Pull to refresh starts again at page 1 and sees a new deal.
        State.Deal added = new Gson().fromJson(new Gson().toJson(server.state.deal(301)), State.Deal.class);
        // The Gson round trip copies deal 301, so changing the copy leaves 301 untouched.
        added.dealid = 310;
        // The empty term is used at the end of the test to check row reuse.
        added.qixian = "";
        server.state.deals.add(added);
        pull(main.findViewById(R.id.list_view_ptr_frame));
        // Both conditions must hold. There are exactly 5 rows again, which shows the refresh
        // restarted at page 1, and the new deal 310 comes first.
        Stub.await(() -> rows(list) == 5 && ((DealListItemResp) list.getItemAtPosition(1)).dealid == 310);

        // Tapping the spacer must start nothing.
        tap(list, 0);
        assertNull(shadowOf(main).peekNextStartedActivity());
        tap(list, 2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewDealDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail intent carries the tapped deal's id as a String.
        assertEquals(String.valueOf(((DealListItemResp) list.getItemAtPosition(2)).dealid), opened.getStringExtra("deal_id"));

        // A row view of a deal with a term, bound again for the new deal without one, shows no term.
        ListAdapter deals = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A null convertView gives a fresh row, bound to the second deal, which has a term.
        View row = deals.getView(1, null, list);
        assertFalse(text(row, R.id.textView_item_deal_qixian).isEmpty());
        // Passing that row as convertView for position 0 (deal 310, with an empty term) checks
        // that the binding clears the old term rather than leaving it.
        assertEquals("", text(deals.getView(0, row, list), R.id.textView_item_deal_qixian));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dealDetailShowsTheDealSharesItAndTakesALoggedOutBuyerThroughLoginToInvest() throws Exception {
        NewDealDetailActivity a = detail("301");
        assertEquals("稳盈宝 301期", text(a, R.id.item_tv_title));
        assertEquals("9.6%", text(a, R.id.item_tv_syl));
        assertEquals("90天", text(a, R.id.item_tv_qixian));
        // The int cast truncates. For example, 123456 sold gives 123456 * 100 / 500000 = 24.69,
        // shown as 24.
        int schedule = (int) (sold(server, 301, null) * 100 / 500000);
        assertEquals("已投" + schedule + "%", text(a, R.id.item_tv_progress));
        ProgressBar bar = a.findViewById(R.id.regularprogressbar);
        // The bar is checked by await rather than right away.
        Stub.await(() -> bar.getProgress() == schedule);
        Button buy = a.findViewById(R.id.btn_buy);
        assertTrue(buy.isShown() && buy.isEnabled());
        assertEquals("立即购买", buy.getText().toString());

        // The info rows' links: the contract template (type 1) and the deal's introduction (type 2).
        ListView rows = a.findViewById(R.id.listView_detail);
        // Positions 7 and 8 of the detail list are the contract-template and introduction rows.
        rows.performItemClick(rows, 7, 7);
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("intro_type", 0));
        rows.performItemClick(rows, 8, 8);
        DealIntroduceWebViewActivity intro = InvestTest.web(a);
        assertEquals(2, intro.introType);
        // Fetches the introduction URL from the stub server and checks the page's title.
        assertTrue(Stub.fetch(server, intro.introUrl).contains("<title>项目介绍</title>"));

        // Clears the static marker so only this click can set it.
        UMServiceFactory.lastOpened = null;
        ((ViewGroup) a.findViewById(R.id.layout_title)).getChildAt(2).performClick();
        assertNotNull(UMServiceFactory.lastOpened);

        // With nobody logged in, buy starts login for a result instead of investing.
        buy.performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        // The same start is also recorded as a plain started activity. Taking it here means the
        // peek below sees only the invest screen.
        shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        Stub.login(server, "demo_user");
        // Delivers RESULT_OK for the login intent after the server has the user logged in. That
        // makes the screen go on to open the invest screen.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        Stub.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent invest = shadowOf(a).getNextStartedActivity();
        assertEquals(InvestActivity.class.getName(), invest.getComponent().getClassName());
        assertEquals("301", invest.getStringExtra("deal_id"));
        // The step amount and the start amount both arrive as the String "100".
        assertEquals("100", invest.getStringExtra("dizeng_money"));
        assertEquals("100", invest.getStringExtra("start_money"));
        assertNotNull(invest.getSerializableExtra("dealInfoResp"));
    }

    @Test
    public void countdownsAndTheNewUserRuleLockTheBuyButton() throws Exception {
        // Before the sale starts the button counts down, then opens.
        State.DealTerms terms = server.state.terms(301);
        // open_time is in epoch seconds, 5 seconds from now.
        terms.open_time = System.currentTimeMillis() / 1000 + 5;
        NewDealDetailActivity a = detail("301");
        Button buy = a.findViewById(R.id.btn_buy);
        assertFalse(buy.isEnabled());
        // The countdown's prefix shows under ten seconds remaining.
        assertTrue(buy.getText().toString().startsWith("距开标 00:00:0"));
        // Six seconds passes the open time, so the countdown ends and the button unlocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(buy.isEnabled());
        assertEquals("立即购买", buy.getText().toString());

        // A new-user deal: a logged-out visitor may press buy; back from login, the check
        // (get_is_newuser) holds an old user back while the window runs.
        NewDealDetailActivity b = detail("302");
        Button buy2 = b.findViewById(R.id.btn_buy);
        assertTrue(buy2.isEnabled());
        assertTrue(b.findViewById(R.id.layout_new_user).isShown());
        assertTrue(text(b, R.id.tv_new_user).startsWith("新手专享剩余 "));
        buy2.performClick();
        Stub.login(server, "demo_user");
        // The intent passed is the login start taken from the started list. receiveResult answers
        // it with RESULT_OK.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivity(), Activity.RESULT_OK, null);
        Stub.await(() -> !buy2.isEnabled());
        assertEquals("老用户可在新手专享时间结束后参与竞标", buy2.getText().toString());
        // The locked old user must not reach the invest screen.
        assertEquals(null, shadowOf(b).getNextStartedActivity());

        // Logged in, an old user sees the lock at once, until the window ends.
        server.state.terms(302).new_user_until = System.currentTimeMillis() / 1000 + 5;
        NewDealDetailActivity c = detail("302");
        Button buy3 = c.findViewById(R.id.btn_buy);
        assertFalse(buy3.isEnabled());
        // After the window ends, the button unlocks and the new-user banner is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(buy3.isEnabled());
        assertFalse(c.findViewById(R.id.layout_new_user).isShown());

        // A user with no investments may buy during the window.
        server.state.terms(302).new_user_until = System.currentTimeMillis() / 1000 + 3600;
        server.state.orders.removeIf(o -> o.username.equals("li_si_88"));
        Stub.login(server, "li_si_88");
        NewDealDetailActivity d = detail("302");
        assertTrue(((Button) d.findViewById(R.id.btn_buy)).isEnabled());
    }

    @Test
    public void aFullOrClosedDealOffersNoBuyAndAnUnknownOneShowsTheServersMessage() throws Exception {
        assertFalse(detail("290").findViewById(R.id.btn_buy).isShown());
        // A 100000 order by another user fills deal 302. The response then reports status id "3"
        // as a String, and the buy button is hidden.
        order(server, "wangwu01", 302, 100000);
        NewDealDetailActivity full = detail("302");
        assertEquals("3", full.dealInfoResp.data.content.dealstatusid);
        assertFalse(full.findViewById(R.id.btn_buy).isShown());

        // Deal 999 is not in the server state, so only the server's message toast is expected.
        NewDealDetailActivity none = Robolectric.buildActivity(NewDealDetailActivity.class,
                new Intent().putExtra("deal_id", "999")).setup().get();
        Stub.await(() -> "项目不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
