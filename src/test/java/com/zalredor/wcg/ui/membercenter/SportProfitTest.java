/*
 * Covers the sport-profit flow opened from member row 9. The flow binds a running account through
 * the partner's authorization web page, shows the month's kilometres and exchanges them for
 * coupons. authorize calls the server's authorize/done endpoint without following redirects. The
 * callback URL it returns is handed to the WebView client's shouldOverrideUrlLoading, as if the
 * page had navigated there. exchange opens the exchange dialog, types a distance and confirms, and
 * shown reads a text view from whatever dialog is latest. Server state in sportAccounts,
 * sportExchanges and coupons is either set before a screen loads or checked after an action.
 */
package com.zalredor.wcg.ui.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import stubserver.State;

/** Member › sport profit: binding the partner account, the running data, km for coupons. */
@RunWith(RobolectricTestRunner.class)
public class SportProfitTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        Stub.login(server, "demo_user");
    }

    /** Signs in on the partner's stand-in page as the account; returns where it leads. */
    private String authorize(String account) throws Exception {
        // Redirects are not followed, so the 302 and its Location header, the callback URL, can be
        // read directly.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/tulip/authorize/done?account=" + account).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    private TulipWebViewActivity authPage() throws Exception {
        SportprofitActivity sport = Member.row(9, SportprofitActivity.class);
        sport.findViewById(R.id.get_tulip_data_btn).performClick();
        // The started activity is polled for rather than read straight after the click.
        Stub.await(() -> shadowOf(sport).peekNextStartedActivity() != null);
        TulipWebViewActivity page = Member.next(sport, TulipWebViewActivity.class);
        // The authorization page opens on the server's own /tulip/authorize path.
        assertEquals(server.baseUrl() + "/tulip/authorize", shadowOf(page.webView).getLastLoadedUrl());
        return page;
    }

    private static void exchange(TulipDataActivity data, String km) {
        data.findViewById(R.id.exchange_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        EditText field = confirm.findViewById(R.id.dialog_ex_et);
        // The keyboard offers whole km only, as the dialog's listeners parse an integer.
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        // setText bypasses the keyboard, so non-numeric or overlong input can still be typed, as
        // the later tests do.
        field.setText(km);
        confirm.findViewById(R.id.btn_pos).performClick();
    }

    /** A text of the last dialog shown, or "" when it has no such view. */
    private static String shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // This is null-safe twice: when no dialog has been shown, and when the latest dialog has
        // no view with that id.
        TextView v = d == null ? null : d.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    private static String text(TulipDataActivity data, int id) {
        return ((TextView) data.findViewById(id)).getText().toString();
    }

    @Test
    public void bindThenExchangeRunningKmForACouponAndShareTheFirst() throws Exception {
        TulipWebViewActivity page = authPage();
        // a volume key is the system's: the page stays
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        String callback = authorize("runner01");
        assertTrue(callback.startsWith("http://apiout.example/yjx/api/callback?code="));
        // The callback goes through the same hook the WebView would call. That hook is what leads
        // on to the data screen.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, callback);
        Stub.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        TulipDataActivity data = Member.next(page, TulipDataActivity.class);
        assertEquals(1, data.fromId);

        Stub.await(() -> data.adapter != null);
        // The seeded runs add up to 11.7 km this month, and all of it is still available to
        // exchange.
        assertEquals("11.7", text(data, R.id.month_total_tv));
        assertEquals("11.7", text(data, R.id.month_avl_exchange_tv));
        // Two days of runs, each under its date head.
        assertEquals(4, data.adapter.getCount());
        // The first head's riqi joins the TYPE_HEAD prefix and today's date, so the newest day
        // comes first.
        assertEquals("TYPE_HEAD" + LocalDate.now(), data.decorators.get(0).itemDecorator.get(0).riqi);

        exchange(data, "5");
        // Exchanging 5 km leaves 11.7 − 5 = 6.7 km available and 5 km exchanged, once the server
        // has answered.
        Stub.await(() -> "6.7".equals(text(data, R.id.month_avl_exchange_tv)));
        assertEquals("5", text(data, R.id.month_exchanged_tv));
        // The newest coupon in the server state is the one just created: owned by demo_user and
        // worth 5.
        State.Coupon coupon = server.state.coupons.get(server.state.coupons.size() - 1);
        assertEquals("demo_user", coupon.username);
        assertEquals(5, coupon.coupon_value);

        // After the first exchange, a dialog offers to share. Its positive button opens the data
        // screen's share service with four platforms and demo_user's invite link.
        assertEquals("首次兑换成功，分享给好友吧", shown(R.id.txt_msg));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals(data.socialService, UMServiceFactory.lastOpened);
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ),
                data.socialService.getConfig().getPlatforms());
        assertEquals(server.baseUrl() + "/app/register_invite?yaoqingma=DEMO01",
                data.socialService.getShareMedia(SHARE_MEDIA.WEIXIN).getTargetUrl());

        data.findViewById(R.id.item_tv_rule).performClick();
        TulipExchangeRuleWebView rules = Member.next(data, TulipExchangeRuleWebView.class);
        // The rules screen loads AppConstants.tulipUrl.
        assertEquals(AppConstants.tulipUrl, shadowOf(rules.webView).getLastLoadedUrl());

        // A load error, then the rules and the partner's page left within the second: no retry
        // dialog follows.
        shadowOf(rules.webView).getWebViewClient().onReceivedError(rules.webView, -2, "net::ERR", AppConstants.tulipUrl);
        rules.finish();
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "net::ERR", callback);
        page.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(rules.getString(R.string.no_network_retry).equals(shown(R.id.txt_msg)));
    }

    @Test
    public void aBoundUserGoesToTheDataLaterExchangesGiveTheVoucherNoticeAndFiveKmIsTheLeast() throws Exception {
        // Binding the first seeded sport account beforehand sends the data button straight to the
        // data screen, with no authorization page.
        server.state.sportAccounts.get(0).boundTo = "demo_user";
        SportprofitActivity sport = Member.row(9, SportprofitActivity.class);
        sport.findViewById(R.id.operate_tulip_app_btn).performClick();
        Intent store = shadowOf(sport).getNextStartedActivity();
        assertEquals(TulipWebViewActivity.class.getName(), store.getComponent().getClassName());
        // The other button opens an app store page in the same web screen through its url extra.
        assertEquals("http://app.qq.com/#id=detail&appid=YOUR_APP_ID", store.getStringExtra("url"));

        sport.findViewById(R.id.get_tulip_data_btn).performClick();
        Stub.await(() -> shadowOf(sport).peekNextStartedActivity() != null);
        TulipDataActivity data = Member.next(sport, TulipDataActivity.class);
        assertEquals(0, data.fromId);
        Stub.await(() -> data.adapter != null);

        // 12 km is more than the 11.7 km available, so it is refused on the phone.
        exchange(data, "12");
        assertEquals("兑换公里数不能大于可用兑换公里数", ShadowToast.getTextOfLatestToast());
        // more digits than a whole number holds
        exchange(data, "99999999999");
        // The overlong input gets the 100 km limit message rather than a parse failure.
        assertEquals("每次最多可兑换100km", ShadowToast.getTextOfLatestToast());
        exchange(data, "5");
        Stub.await(() -> "6.7".equals(text(data, R.id.month_avl_exchange_tv)));
        // The negative button dismisses the first-exchange share dialog without sharing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        exchange(data, "5");
        // A second 5 km exchange leaves 6.7 − 5 = 1.7 km. Later exchanges show the voucher notice
        // in the dialog title instead of the share offer.
        Stub.await(() -> "1.7".equals(text(data, R.id.month_avl_exchange_tv)));
        assertEquals("您的5km运动量已成功兑换１张5元的示例理财代金券", shown(R.id.txt_title));

        data.findViewById(R.id.exchange_btn).performClick();
        // With 1.7 km left, which is under the 5 km minimum, the exchange button shows a toast.
        assertEquals("兑换量不足5km,快去运动吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalsOfAnAccountBoundToAnotherUserAndOfMoreKmThanTheServerHasLeft() throws Exception {
        TulipWebViewActivity page = authPage();
        // runner02 is already bound to another user, so binding is refused and the existing
        // binding stays unchanged.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, authorize("runner02"));
        Stub.await(() -> "此账号已经被示例理财绑定过了".equals(shown(R.id.txt_title)));
        assertEquals("li_si_88", server.state.sportAccounts.get(1).boundTo);

        server.state.sportAccounts.get(0).boundTo = "demo_user";
        // Built without an intent, so the data screen starts from its default fromId.
        TulipDataActivity data = Robolectric.buildActivity(TulipDataActivity.class).setup().get();
        Stub.await(() -> data.adapter != null);
        // Meanwhile 10 km went for a coupon on another phone: the server has 1.7 km left.
        State.SportExchange other = new State.SportExchange();
        other.username = "demo_user";
        other.km = 10;
        // Exchange times are in seconds, which puts this record in the current month. 11.7 − 10
        // leaves 1.7 km on the server, while the screen still shows 11.7.
        other.time = System.currentTimeMillis() / 1000;
        server.state.sportExchanges.add(other);
        exchange(data, "5");
        Stub.await(() -> "兑换失败".equals(shown(R.id.txt_msg)));
        Dialog failed = ShadowDialog.getLatestDialog();
        // The failure dialog's positive button reads as a retry. Clicking it opens the exchange
        // dialog with its km field again.
        assertEquals("重新兑换", ((TextView) failed.findViewById(R.id.btn_pos)).getText().toString());
        failed.findViewById(R.id.btn_pos).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ex_et) != null);
    }
}
