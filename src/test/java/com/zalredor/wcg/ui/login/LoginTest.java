/*
 * Drives the login and forgot-password screens the way a user would, against the stub server held
 * in server, and checks both what the screens show and what the server recorded. The private login
 * helper types a name and password, taps the login button and waits until the activity starts
 * finishing, so its callers only continue once a login has gone through. logins counts login
 * requests in the server's log, which lets a test prove that a local check stopped a request from
 * being sent.
 */
package com.zalredor.wcg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tencent.android.tpush.XGPushManager;
import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.UserInfo;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** Log in from the member tab, and forgot password; the checks and the server's rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountScreens {

    /**
     * Returns only after the login screen is finishing, so a caller can go straight on to check
     * the stored user and the next screen.
     */
    private static void login(LoginActivity login, String name, String password) throws InterruptedException {
        type(login, R.id.edit_phone, name);
        type(login, R.id.edit_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        Stub.await(login::isFinishing);
    }

    @Test
    public void memberTabOpensLoginAndShowsTheAccountAfterIt() throws Exception {
        // The account has to come from the member tab, so the test proves that a logged-out tap
        // there leads to LoginActivity.
        MainActivity main = main().get();
        main.findViewById(R.id.member_layout).performClick();
        login(next(main, LoginActivity.class), "13800000001", "abc12345");

        UserInfo saved = UserDbManager.getInstance().loadUser();
        assertEquals("demo_user", saved.username);
        // The saved token must be one the server knows for the same user, not just a local record.
        assertEquals("demo_user", server.state.userByToken(saved.token).username);
        assertTrue(UserDbManager.getInstance().isLoggedIn());
        // The push token is registered after login and may arrive later, so the test waits for it.
        Stub.await(() -> XGPushManager.TOKEN.equals(server.state.pushTokens.get("demo_user")));
        assertTrue(tab(main, "WCGMemberCenterActivity").isVisible());
        ListView list = tab(main, "WCGMemberCenterActivity").getView().findViewById(R.id.listview_mbcenter);
        // Row 0 of the member list is not the account row, so the test waits for more than one row
        // before reading row 1.
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("张三", text(list.getAdapter().getView(1, null, list), R.id.tv_truename));
    }

    private long logins() {
        // The trailing space matches the login path only, not a longer path that starts with it.
        return server.state.log.stream().filter(l -> l.startsWith("/app/login ")).count();
    }

    @Test
    public void emptyFieldsAskFirstAndRepeatedFailuresBringACaptchaTheServerChecks() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertEquals(login.getString(R.string.toast_username_empty), toastAfterClick(login, R.id.btn_login));
        type(login, R.id.edit_phone, "li_si_88");
        assertEquals(login.getString(R.string.toast_pwd_empty), toastAfterClick(login, R.id.btn_login));
        // Both empty-field toasts come from local checks, so the server has still seen no login
        // request.
        assertEquals(0, logins());

        type(login, R.id.edit_pwd, "wrong-pass");
        // Before each of the three failed attempts the captcha row is still hidden; it appears
        // only after the third failure.
        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, login.errcodeLayout.getVisibility());
            assertEquals("用户名或密码错误", toastAfterClick(login, R.id.btn_login));
        }
        assertEquals(View.VISIBLE, login.errcodeLayout.getVisibility());
        assertTrue(login.captchaUrl.endsWith("loginuuid=" + login.loginUuid));
        // The captcha address is fetched for real, which proves that the stub serves an image for
        // that login uuid.
        HttpURLConnection image = (HttpURLConnection) new URL(login.captchaUrl).openConnection();
        assertEquals("image/png", image.getContentType());
        image.disconnect();

        // now even the right password needs the code shown in the image
        type(login, R.id.edit_pwd, "pass8888");
        type(login, R.id.edit_errcode, "x");
        assertEquals("验证码错误", toastAfterClick(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        // The correct code is read from the server's store under the screen's uuid; login() then
        // retypes the name and password and taps the button.
        type(login, R.id.edit_errcode, server.state.captchas.get(login.loginUuid));
        login(login, "li_si_88", "pass8888");
        assertEquals("li_si_88", UserDbManager.getInstance().getUser().username);
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCodeAndItLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.btn_forget_pwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.edit_vericode, sms(forget, R.id.edit_phone, R.id.btn_veri_code, "find", "13800000002"));
        forget.findViewById(R.id.btn_new_pwd).performClick();
        ForgetPwdTwoActivity two = next(forget, ForgetPwdTwoActivity.class);
        assertTrue(forget.isFinishing());
        type(two, R.id.edit_newpwd, "fresh-pass");
        type(two, R.id.edit_re_newpwd, "fresh-pass");
        assertEquals("恭喜您，密码成功找回", dialogAfterClick(two.findViewById(R.id.btn_new_pwd)));
        clickDialog(R.id.btn_pos);
        assertTrue(two.isFinishing());
        // The first LoginActivity is still open under the reset screens, so logging in there with
        // the new password proves that the server stored it.
        login(login, "li_si_88", "fresh-pass");
    }

    @Test
    public void forgotPasswordRefusesUnknownMobilesWrongCodesAndUnverifiedMobiles() throws Exception {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.edit_phone, "13900000001");
        // An unregistered mobile is refused at the moment a code is asked for, before any code is
        // sent.
        assertEquals("该手机号未注册", toastAfterClick(forget, R.id.btn_veri_code));
        String code = sms(forget, R.id.edit_phone, R.id.btn_veri_code, "find", "13800000003");
        // otherThan gives a value different from the real code, so the server must reject it.
        type(forget, R.id.edit_vericode, otherThan(code));
        assertEquals("验证码错误", toastAfterClick(forget, R.id.btn_new_pwd));

        // Step two is opened directly with a mobile extra, skipping verification, to show that the
        // server refuses the change.
        ForgetPwdTwoActivity two = open(ForgetPwdTwoActivity.class, new Intent().putExtra("mobile", "13800000003"));
        type(two, R.id.edit_newpwd, "fresh-pass");
        type(two, R.id.edit_re_newpwd, "fresh-pas");
        // The mismatch is checked before the server is asked, which is why the next toast differs
        // once the two entries match.
        assertEquals("两次密码输入不一致", toastAfterClick(two, R.id.btn_new_pwd));
        type(two, R.id.edit_re_newpwd, "fresh-pass");
        assertEquals("请先验证手机号", toastAfterClick(two, R.id.btn_new_pwd));
        // After both refusals the stored password of this account is still its seeded value.
        assertEquals("wang0101", server.state.user("wangwu01").password);
    }
}
