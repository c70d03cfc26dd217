/*
 * Drives the account safety screens under Robolectric against the stub server and checks both what
 * the screens show and what server.state holds afterwards. Every test first logs in a seeded user.
 * It then either opens the safety centre from the main activity or opens a single screen straight
 * from an intent, and goes on to click rows, type into fields and press dialog buttons. The three
 * small helpers read the header's score tip, count the list's own rows and click a row. The other
 * helpers, such as sms, next, toastAfterClick and dialogAfterClick, are inherited. The expected
 * texts rely on seeded data, such as demo_user with mobile 13800000001 and password abc12345.
 */
package com.zalredor.wcg.ui.membercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Safety centre: its score and rows, log out, change password, change mobile. */
@RunWith(RobolectricTestRunner.class)
public class SafeCenterTest extends AccountScreens {

    /** The header's score tip, shown when its turning animation ends. */
    private static String scoreTip(SafeCenterActivity safe) {
        // Position 0 of the list is the header view, which holds the score, the rotating image and
        // the tip.
        View header = safeCenterRow(safe, 0);
        Animation turn = header.findViewById(R.id.imageview_rotate).getAnimation();
        // The first call starts the animation clock at 0. The second, 60000 ms later, is taken to
        // fall after the animation has run out, so its end listener runs and fills in the tip
        // before it is read.
        turn.getTransformation(0, new Transformation());
        turn.getTransformation(60000, new Transformation());
        return text(header, R.id.tv_result);
    }

    private static int rows(SafeCenterActivity safe) {
        // The list wraps its adapter in a HeaderViewListAdapter, so the count below leaves out the
        // header and footer views. That count is 6 without a gesture password and 7 with one.
        ListView list = safe.findViewById(R.id.listview_safecenter);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Opens the safety centre's row for the logged-in user. */
    private static SafeCenterActivity clickRow(SafeCenterActivity safe, int position) {
        ((ListView) safe.findViewById(R.id.listview_safecenter)).performItemClick(null, position, position);
        // Returns the same activity, so the call can be passed straight to next(), which picks up
        // the screen that the click started.
        return safe;
    }

    @Test
    public void scoreFollowsNameMobileAndGestureAndTheRowsShowTheAccount() throws Exception {
        Stub.login(server, "demo_user");
        ActivityController<SafeCenterActivity> controller = openSafeCenter(main().get());
        SafeCenterActivity safe = controller.get();
        // Before a gesture password exists there are six rows, and the tip is the one for a score
        // that can still rise.
        assertEquals(6, rows(safe));
        assertEquals("您的安全等级 还有提升的空间哦!", scoreTip(safe));
        // The expected name ends with a space, so the comparison is against the row's exact text.
        assertEquals("张三 ", text(safeCenterRow(safe, 1), R.id.tv_detail));
        assertEquals("13800000001", text(safeCenterRow(safe, 2), R.id.tv_detail));
        assertEquals("登录密码", text(safeCenterRow(safe, 3), R.id.tv_title));

        // Storing a gesture password and then pausing and resuming the screen makes it build its
        // rows again. A seventh row then appears, and the tip changes to the one for a high level.
        PreferenceUtils.putString(safe, "gesturepwd", "1235");
        controller.pause().resume();
        assertEquals(7, rows(safe));
        assertEquals("您的账户安全等级为高，请继续保持", scoreTip(safe));
        assertEquals("重置手势密码", text(safeCenterRow(safe, 6), R.id.tv_title));

        // The list reuses a row's view for another row: the name row's (no arrow) for the mobile
        // row, the gesture switch's for the password row.
        ListView list = safe.findViewById(R.id.listview_safecenter);
        // Passing null makes row 1, the name row, inflate a new view. Passing that view back as
        // the convert view for row 2 shows whether the mobile row shows the arrow again.
        View row = list.getAdapter().getView(1, null, list);
        list.getAdapter().getView(2, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageview_arrro).getVisibility());
        // Row 5 is bound first, so the reused view carries the gesture switch's state into row 3,
        // which has to hide the switch and show the arrow itself.
        list.getAdapter().getView(5, row, list);
        list.getAdapter().getView(3, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.switch_gusetur_pwd).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageview_arrro).getVisibility());
    }

    @Test
    public void logOutEndsTheSessionClearsTheGestureAndShowsHome() throws Exception {
        Stub.login(server, "demo_user");
        // The token is read before logging out, so the test can later check that the server no
        // longer knows it.
        String token = UserDbManager.getInstance().getUser().token;
        MainActivity main = main().get();
        SafeCenterActivity safe = openSafeCenter(main).get();
        PreferenceUtils.putString(safe, "gesturepwd", "1235");
        ListView list = safe.findViewById(R.id.listview_safecenter);
        // The last position of the header-wrapped adapter is the footer, which holds the log-out
        // button.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("确定退出登录吗?", dialogAfterClick(footer.findViewById(R.id.btn_login_out)));
        clickDialog(R.id.btn_pos);
        // The session is checked only once the safety centre is finishing after the confirm.
        Stub.await(safe::isFinishing);

        assertFalse(UserDbManager.getInstance().isLoggedIn());
        // Logging out also ends the session on the server, not only in the local user database.
        assertNull(server.state.userByToken(token));
        // The gesture password is read back through the main activity and must now be empty, since
        // the log-out clears it.
        assertEquals("", PreferenceUtils.getString(main, "gesturepwd", ""));
        assertTrue(tab(main, "WCGHomeActivity").isVisible());
    }

    @Test
    public void aUserWithoutPaymentAccountCanLogOutFromTheOpenAccountDialog() throws Exception {
        Stub.login(server, "wangwu01");
        MainActivity main = main().get();
        main.findViewById(R.id.member_layout).performClick();
        // The wait requires a dialog that carries btn_neg, so it does not stop on some other
        // dialog that lacks that button.
        Stub.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg) != null);
        // The negative button of the open-account dialog logs this user out and returns to the
        // home tab.
        clickDialog(R.id.btn_neg);
        Stub.await(() -> !UserDbManager.getInstance().isLoggedIn() && tab(main, "WCGHomeActivity").isVisible());
    }

    private static void fill(ResetPwdActivity reset, String old, String pwd, String again) {
        // Filled in order: current password, new password, new password again.
        type(reset, R.id.edit_pwd, old);
        type(reset, R.id.edit_newpwd, pwd);
        type(reset, R.id.edit_re_newpwd, again);
    }

    @Test
    public void changePasswordFromTheSafetyCentre() throws Exception {
        Stub.login(server, "demo_user");
        // Row 3 is the login password row, and clicking it starts ResetPwdActivity.
        ResetPwdActivity reset = next(clickRow(openSafeCenter(main().get()).get(), 3), ResetPwdActivity.class);
        fill(reset, "abc12345", "new-secret", "new-secret");
        assertEquals("恭喜您，新密码设置成功", dialogAfterClick(reset.findViewById(R.id.btn_new_pwd)));
        clickDialog(R.id.btn_pos);
        assertTrue(reset.isFinishing());
        assertEquals("new-secret", server.state.user("demo_user").password);
    }

    @Test
    public void shortOrUnequalNewPasswordsStayLocalAndAWrongOldOneIsRefused() throws Exception {
        Stub.login(server, "demo_user");
        ResetPwdActivity reset = open(ResetPwdActivity.class, new Intent());
        fill(reset, "abc12345", "short", "short");
        assertEquals("请输入6位以上的密码", toastAfterClick(reset, R.id.btn_new_pwd));
        fill(reset, "abc12345", "new-secret", "new-secrets");
        assertEquals("两次密码输入不一致", toastAfterClick(reset, R.id.btn_new_pwd));
        assertTrue(server.state.log.stream().noneMatch(l -> l.startsWith("/app/update_password")));
        // Only a wrong current password reaches the server. The server refuses it and leaves the
        // stored password unchanged.
        fill(reset, "abc00000", "new-secret", "new-secret");
        assertEquals("当前密码不正确", toastAfterClick(reset, R.id.btn_new_pwd));
        assertEquals("abc12345", server.state.user("demo_user").password);
    }

    @Test
    public void changeMobileWithTheOldNumbersCodeThenTheNewOnes() throws Exception {
        Stub.login(server, "demo_user");
        ActivityController<MainActivity> main = main();
        // Row 2 is the mobile row. It starts the first binding step with the current number filled
        // in.
        SafeCenterActivity safe = clickRow(openSafeCenter(main.get()).get(), 2);
        BindMobileActivity one = next(safe, BindMobileActivity.class);
        assertEquals("13800000001", text(one.getWindow().getDecorView(), R.id.edit_phone));
        // The sms helper sends a "bind1" code to the old number and returns it, and the code is
        // typed into the field before going on.
        type(one, R.id.edit_vericode, sms(one, R.id.edit_phone, R.id.btn_veri_code, "bind1", "13800000001"));
        one.findViewById(R.id.btn_new_pwd).performClick();
        BindMobileTwoActivity two = next(one, BindMobileTwoActivity.class);
        // The second step asks for a "bind2" code for the new number.
        type(two, R.id.edit_vericode, sms(two, R.id.edit_phone, R.id.btn_veri_code, "bind2", "13900000005"));
        assertEquals("恭喜您，新手机绑定成功", dialogAfterClick(two.findViewById(R.id.btn_new_pwd)));
        clickDialog(R.id.btn_pos);
        // Confirming the success dialog closes both binding steps and the safety centre.
        assertTrue(two.isFinishing() && one.isFinishing() && safe.isFinishing());
        assertEquals("13900000005", server.state.user("demo_user").mobile);

        // Pausing and resuming the main activity makes the member tab fetch the account again. The
        // test waits for the new number there before opening a fresh safety centre and checking
        // its mobile row.
        main.pause().resume();
        WCGMemberCenterActivity member = (WCGMemberCenterActivity) tab(main.get(), "WCGMemberCenterActivity");
        Stub.await(() -> "13900000005".equals(member.accountInfo.data.content.mobile));
        assertEquals("13900000005", text(safeCenterRow(openSafeCenter(main.get()).get(), 2), R.id.tv_detail));
    }

    @Test
    public void changeMobileRefusesOtherOldNumbersWrongCodesSkippedStepsAndTakenNumbers() throws Exception {
        Stub.login(server, "demo_user");
        BindMobileActivity one = open(BindMobileActivity.class, new Intent().putExtra("mobile", "13800000001"));
        type(one, R.id.edit_phone, "13800000009");
        // A number other than the bound one is refused before any code is sent.
        assertEquals("手机号码与绑定手机不一致", toastAfterClick(one, R.id.btn_veri_code));
        BindMobileTwoActivity two = open(BindMobileTwoActivity.class, new Intent());
        type(two, R.id.edit_phone, "13900000005");
        // The second step refuses to send a code while the old number has not been verified.
        assertEquals("请先验证原手机号", toastAfterClick(two, R.id.btn_veri_code));

        String code = sms(one, R.id.edit_phone, R.id.btn_veri_code, "bind1", "13800000001");
        type(one, R.id.edit_vericode, otherThan(code));
        assertEquals("验证码错误", toastAfterClick(one, R.id.btn_new_pwd));
        type(one, R.id.edit_vericode, code);
        one.findViewById(R.id.btn_new_pwd).performClick();
        // The screen that next returns is dropped. The test goes on with the second step it opened
        // directly, which now gets past the earlier refusal.
        next(one, BindMobileTwoActivity.class);
        type(two, R.id.edit_phone, "13800000002");
        // 13800000002 belongs to another seeded user, so that number is refused as already bound.
        assertEquals("该手机号已被绑定", toastAfterClick(two, R.id.btn_veri_code));
        type(two, R.id.edit_vericode, otherThan(sms(two, R.id.edit_phone, R.id.btn_veri_code, "bind2", "13900000005")));
        assertEquals("验证码错误", toastAfterClick(two, R.id.btn_new_pwd));
        // None of the refusals changed the stored mobile.
        assertEquals("13800000001", server.state.user("demo_user").mobile);
    }
}
