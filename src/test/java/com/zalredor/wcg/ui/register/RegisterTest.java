/*
 * Runs registration from the login screen through opening the payment account, then the server's
 * refusals of bad registrations. The sms helper asks the server for a "reg" code for a mobile and
 * returns it, and fill types a username, a code and the fixed password newpass1. The first test
 * walks every screen, then checks the created user, the login and the push token. It completes the
 * payment page by requesting its done URL directly and feeding the redirect target back to the
 * WebView. The second test opens the first step directly and expects each refusal to leave the
 * seeded users unchanged.
 */
package com.zalredor.wcg.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;

import com.tencent.android.tpush.XGPushManager;
import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.AccountScreens;
import com.zalredor.wcg.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.State;

/** Register from the login screen, open the payment account; the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountScreens {

    private String sms(RegisterStepOneActivity reg, String mobile) throws InterruptedException {
        // "reg" selects the registration code, and the returned value is the code the server sent
        // to that mobile.
        return sms(reg, R.id.edit_mobile, R.id.btn_send_vericode, "reg", mobile);
    }

    private static void fill(RegisterStepOneActivity reg, String username, String code) {
        type(reg, R.id.edit_username, username);
        type(reg, R.id.edit_vericode, code);
        // Every registration uses the same password, which the first test checks on the created
        // user.
        type(reg, R.id.edit_pwd, "newpass1");
    }

    @Test
    public void registerLogsInThenOpensThePaymentAccountAndLandsOnTheMemberTab() throws Exception {
        MainActivity main = main().get();
        main.findViewById(R.id.member_layout).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        RegisterStepOneActivity reg = next(login, RegisterStepOneActivity.class);
        String code = sms(reg, "13900000009");
        // The server log records each SMS with its number and code, so the returned code must
        // match what was sent.
        assertTrue(server.state.log.contains("SMS to 13900000009: " + code));
        fill(reg, "new_user9", code);
        reg.findViewById(R.id.is_show_pw_cb).performClick();
        // The show-password checkbox switches the field to a visible-password input type.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, reg.pwdEdit.getInputType());
        reg.findViewById(R.id.is_show_pleasecode_cb).performClick();
        assertEquals(View.VISIBLE, reg.pleaseCodeLayout.getVisibility());
        type(reg, R.id.edit_please_code, "demo01");
        reg.findViewById(R.id.btn_view_protocal).performClick();
        // The protocol button starts a page whose URL is fetched by Stub.title, so the check
        // compares that page's title.
        assertEquals("网站服务协议", Stub.title(server, shadowOf(reg).getNextStartedActivity().getStringExtra("url")));
        reg.findViewById(R.id.btn_next).performClick();
        RegisterStepThreeActivity three = next(reg, RegisterStepThreeActivity.class);

        State.User created = server.state.user("new_user9");
        assertEquals("13900000009", created.mobile);
        assertEquals("newpass1", created.password);
        assertEquals("new_user9", UserDbManager.getInstance().getUser().username);
        assertTrue(UserDbManager.getInstance().isLoggedIn());
        // The push token is registered with the server after the login and is waited for, not read
        // at once.
        Stub.await(() -> XGPushManager.TOKEN.equals(server.state.pushTokens.get("new_user9")));

        three.findViewById(R.id.btn_open).performClick();
        KaiTongHFWebViewActivity web = next(three, KaiTongHFWebViewActivity.class);
        WebView webView = web.findViewById(R.id.webView);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page.startsWith(server.baseUrl() + "/pay/"));
        // The done URL is requested directly with redirects off. The 302 points back into the
        // app's API base URL, and it is what gives the user a payment account name.
        HttpURLConnection done = (HttpURLConnection) new URL(page + "/done").openConnection();
        done.setInstanceFollowRedirects(false);
        assertEquals(302, done.getResponseCode());
        String back = done.getHeaderField("Location");
        assertTrue(back.startsWith(ApiUrls.baseUrl));
        assertEquals("hf_new_user9", created.hfusername);

        // The WebView is told that the return page finished loading, then back is pressed, and the
        // looper runs so that the three screens can finish.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, back);
        clickBack(web);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing() && three.isFinishing() && reg.isFinishing());
        assertTrue(tab(main, "WCGMemberCenterActivity").isVisible());
    }

    @Test
    public void takenUsernameOrMobileWrongSmsCodeAndUnknownInviteCodeAreRefused() throws Exception {
        RegisterStepOneActivity reg = open(RegisterStepOneActivity.class, new Intent());
        type(reg, R.id.edit_mobile, "13800000002");
        // A mobile already registered is refused before any code is sent.
        assertEquals("该手机号已注册", toastAfterClick(reg, R.id.btn_send_vericode));
        String code = sms(reg, "13900000008");
        fill(reg, "demo_user", code);
        // Each refusal here comes from the server after the code was sent. They are tried in turn:
        // a taken username, a wrong code and an unknown invite code.
        assertEquals("该用户名已被注册", toastAfterClick(reg, R.id.btn_next));
        fill(reg, "other_user8", otherThan(code));
        assertEquals("短信验证码错误", toastAfterClick(reg, R.id.btn_next));
        fill(reg, "other_user8", code);
        type(reg, R.id.edit_please_code, "NOSUCH");
        assertEquals("邀请码不存在", toastAfterClick(reg, R.id.btn_next));
        // No user was created, so the seeded count of three stays.
        assertEquals(3, server.state.users.size());
    }
}
