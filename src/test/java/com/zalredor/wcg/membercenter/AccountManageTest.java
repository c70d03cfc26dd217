/*
 * Logs demo_user in without the login screen and opens account management from the member menu.
 * Expected balances are read from the stub server's own state, not fixed numbers. Each recorded
 * start intent is first checked by target class and then built with Robolectric, so the flow moves
 * from screen to screen through those intents. memberTab and money come from MemberScreens; money
 * turns server amounts into the text the screen shows.
 */
package com.zalredor.wcg.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.AccountManageActivity;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;
import com.zalredor.wcg.ui.membercenter.SLBWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.State;

/** Account management: balances, the fund movements, the fund page, the invest and recharge buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AccountManageTest extends MemberScreens {

    /**
     * Text of one child of a row; throws ClassCastException if the id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAccountShowsBalancesMovementsAndTheFundPage() throws Exception {
        Stub.login(server, "demo_user");
        State.User u = server.state.user("demo_user");
        MainActivity main = memberTab();
        ListView menu = main.findViewById(R.id.listview_mbcenter);
        // Row 3 of the member list opens account management; the same value is passed as position
        // and id.
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountManageActivity.class.getName(), intent.getComponent().getClassName());

        AccountManageActivity screen = Robolectric.buildActivity(AccountManageActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview_accountmanage);
        // More than two children means the header and at least two movement rows have arrived from
        // the server.
        Stub.await(() -> list.getChildCount() > 2);
        // Child 0 is the balance header. getChildAt indexes only laid-out rows, so the tall
        // h1000dp configuration keeps all the rows the test reads on screen.
        View header = list.getChildAt(0);
        assertEquals(money(server.state.cash(u)), text(header, R.id.item_tv_avalable_money));
        assertEquals(money(server.state.frozen(u)), text(header, R.id.item_tv_freezon_money));
        assertEquals(money(server.state.lent(u)), text(header, R.id.item_tv_licai_money));
        // Newest first: the latest order (an expense), and the seeded withdrawal further down.
        assertTrue(text(list.getChildAt(1), R.id.item_tv_detail).startsWith("-"));
        // Once any row matches, |= keeps the flag set, so it does not matter where the seeded
        // withdrawal sits among the rows.
        boolean withdrawal = false;
        for (int i = 1; i < list.getChildCount(); i++) {
            withdrawal |= text(list.getChildAt(i), R.id.item_tv_title).equals("提现")
                    && text(list.getChildAt(i), R.id.item_tv_detail).equals("-5000.00");
        }
        assertTrue(withdrawal);

        header.findViewById(R.id.btn_enter_slb).performClick();
        Intent fund = shadowOf(screen).getNextStartedActivity();
        assertEquals(SLBWebViewActivity.class.getName(), fund.getComponent().getClassName());
        // The expected suffix is the saved token encoded in Base64 without line breaks.
        String token = Base64.encodeToString(UserDbManager.getInstance().getUser().token.getBytes(), Base64.NO_WRAP);
        String url = fund.getStringExtra("slb_url");
        assertTrue(url.endsWith("&HTTP_WCGAUTH=" + token));
        SLBWebViewActivity page = Robolectric.buildActivity(SLBWebViewActivity.class, fund).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Fetching the URL directly shows that the stub server accepts the token and serves
        // demo_user's page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("demo_user"));
        }

        screen.findViewById(R.id.btn_chongzhi).performClick();
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The invest button finishes this screen instead of starting a new one; the main screen is
        // then expected to switch to its finance tab.
        screen.findViewById(R.id.btn_licai).performClick();
        assertTrue(screen.isFinishing());
        // The finance tab shows.
        Stub.await(() -> main.getSupportFragmentManager().findFragmentByTag("WCGFinancialActivity") != null);
    }
}
