/*
 * Checks the my-coupons screen, opened from row 10 of the member list: the coupon tab, the
 * red-packet tab, paging, and exchanging a code behind a captcha. setUp logs in and waits for the
 * three seeded coupons. exchange waits until the coupon tab holds an exchange uuid that the server
 * has a captcha for, then submits a code with either the given captcha or the server's correct
 * one. The rows are read through the adapter helpers that RecordsTest shares.
 */
package com.zalredor.wcg.ui.membercenter;

import static com.zalredor.wcg.ui.membercenter.RecordsTest.footer;
import static com.zalredor.wcg.ui.membercenter.RecordsTest.row;
import static com.zalredor.wcg.ui.membercenter.RecordsTest.tab;
import static com.zalredor.wcg.ui.membercenter.RecordsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Member › my coupons: the coupon and red-packet tabs, the use rules, exchanging a code. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends ServerTest {

    /**
     * Set by setUp for each test.
     */
    private CouponActivity activity;
    private CouponFragment coupons;

    @Before
    public void setUp() throws Exception {
        Stub.login(server, "demo_user");
        activity = Member.row(10, CouponActivity.class);
        coupons = tab(activity, 0);
        // The screen loads its coupons from the server, so nothing in the list can be checked
        // until all three have arrived.
        Stub.await(() -> coupons.couponList.size() == 3);
    }

    /** Opens the exchange overlay, waits for its captcha, and submits the code with the captcha given. */
    private void exchange(String code, String captcha) throws Exception {
        // The overlay asks the server for a fresh captcha; submitting before the server holds it
        // would test the wrong thing.
        Stub.await(() -> coupons.exchangeUuid != null && server.state.couponCaptchas.containsKey(coupons.exchangeUuid));
        coupons.exchangeCodeEdit.setText(code);
        // A null captcha means using the one the server stored for this uuid, so the attempt
        // passes the captcha check.
        coupons.verifyCodeEdit.setText(captcha != null ? captcha : server.state.couponCaptchas.get(coupons.exchangeUuid));
        coupons.exchangeButton.performClick();
    }

    @Test
    public void couponsRedPacketsAndTheUseRules() throws Exception {
        // usable ones first, the used one greyed last
        assertEquals("¥ 20", text(row(coupons.listView, 2), R.id.item_tv_value));
        // Position 2 is the first coupon row; positions 0 and 1 are taken by views above the
        // coupons.
        assertEquals("单笔投资满1000元可用", text(row(coupons.listView, 2), R.id.item_tv_mark));
        assertEquals("新手代金券", text(row(coupons.listView, 4), R.id.item_tv_title));

        ViewGroup layout = activity.findViewById(R.id.coupon_layout);
        int children = layout.getChildCount();
        // Tapping a rule opens an overlay that is added as one more child of the layout.
        row(coupons.listView, 1).findViewById(R.id.item_tv_rule).performClick();
        assertEquals(children + 1, layout.getChildCount());
        assertEquals(View.VISIBLE, coupons.emptyRootLayout.getVisibility());
        coupons.emptyRootLayout.performClick();
        // The slide-out animation is driven past its end by hand, so whatever runs at its end
        // takes effect without a running clock.
        coupons.slideOutAnim.getTransformation(Long.MAX_VALUE, new android.view.animation.Transformation());
        assertEquals(View.GONE, coupons.emptyRootLayout.getVisibility());

        HongBaoFragment hongbao = tab(activity, 1);
        Stub.await(() -> hongbao.items.size() == 3);
        assertEquals("3个现金红包 共计80.00元", text(hongbao.headerView, R.id.item_tv_total));
        // Position 3 is a red packet not yet issued, whose date line shows the condition for
        // issuing it instead.
        View pending = row(hongbao.hongBaoList, 3);
        assertEquals("发放条件：累计投资满50000元", text(pending, R.id.item_tv_date));
    }

    @Test
    public void moreCouponsComePageByPageAndARecycledRowShowsItsOwnCoupon() throws Exception {
        // ten more usable ones, the first without a use rule: 13 in all, on two pages
        for (int i = 0; i < 10; i++) {
            State.Coupon c = new State.Coupon();
            c.coupon_id = "T" + i;
            c.username = "demo_user";
            c.group_name = "加息代金券";
            c.coupon_value = 5;
            c.group_qitou = "100";
            c.group_rule = i == 0 ? "" : "单笔投资满100元可用";
            c.date_start = 1764000000L;
            c.date_end = 1893456001L + i;
            server.state.coupons.add(c);
        }
        // A new CouponActivity is opened so that its first load sees the added coupons; the one
        // from setUp loaded before they existed.
        CouponFragment more = tab(Member.row(10, CouponActivity.class), 0);
        Stub.await(() -> more.couponList.size() == 10);
        footer(more.listView).performClick();
        Stub.await(() -> more.couponList.size() == 13);
        // The seeded coupons make up the last items of the second page, so index 12 is one of
        // them.
        assertEquals("新手代金券", more.couponList.get(12).group_name);
        // the empty page past the end ends the paging
        footer(more.listView).performClick();
        Stub.await(() -> "没有更多了".equals(footer(more.listView).getText().toString()));

        // the rule-less coupon's row (list position 4, after the spacer and the rule header) hides
        // its mark; the list reuses that view for the used coupon, whose rule shows
        ListAdapter a = more.listView.getAdapter();
        // getView with no old view inflates a new row, which can then be passed back to the
        // adapter for reuse.
        View recycled = a.getView(4, null, more.listView);
        assertEquals(View.GONE, recycled.findViewById(R.id.item_tv_mark).getVisibility());
        // Rebinding the row that had hidden its mark must show the mark again for a coupon that
        // has a rule.
        a.getView(14, recycled, more.listView);
        assertEquals("单笔投资满100元可用", text(recycled, R.id.item_tv_mark));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_tv_mark).getVisibility());
    }

    @Test
    public void exchangingACodeAddsTheCouponAndTheListRefreshes() throws Exception {
        activity.findViewById(R.id.btn_exchange_pop).performClick();
        // the captcha image is fetched from the server
        Stub.await(() -> server.state.log.toString().contains("/app/exchange_coupon_vcode"));
        exchange("wcg50", null);
        // After a successful exchange the list reloads, showing the three seeded coupons plus the
        // new one.
        Stub.await(() -> coupons.couponList.size() == 4);
        State.Coupon added = server.state.coupons.get(server.state.coupons.size() - 1);
        assertEquals(50, added.coupon_value);
        assertEquals("demo_user", added.username);
        // The new coupon is drawn in the first coupon row, ahead of the seeded ones.
        assertEquals("¥ 50", text(row(coupons.listView, 2), R.id.item_tv_value));
    }

    @Test
    public void aWrongCaptchaOrCodeGivesItsMessage() throws Exception {
        activity.findViewById(R.id.btn_exchange_pop).performClick();
        // Even a valid code is refused when the captcha is wrong; the captcha is checked first.
        exchange("WCG50", "0000x");
        Stub.await(() -> "验证码错误，请点击图片刷新".equals(ShadowToast.getTextOfLatestToast()));
        // a captcha serves one attempt: tapping the image brings a new one
        String used = coupons.exchangeUuid;
        coupons.veriCodeImage.performClick();
        Stub.await(() -> !used.equals(coupons.exchangeUuid));
        exchange("NOSUCH", null);
        Stub.await(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        coupons.veriCodeImage.performClick();
        // After the refresh the server holds only one captcha, so the ones used before are gone.
        Stub.await(() -> server.state.couponCaptchas.size() == 1);
        exchange("NEWYEAR20", null);
        Stub.await(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // Failed exchanges leave the list as it was.
        assertEquals(3, coupons.couponList.size());
        // The last attempt also used up its captcha, so the server holds none.
        assertTrue(server.state.couponCaptchas.isEmpty());
    }
}
