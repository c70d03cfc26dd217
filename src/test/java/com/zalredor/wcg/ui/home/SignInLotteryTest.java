/*
 * Tests QiandaoWebViewActivity, which home's sign-in button opens and which treats a jolt of the
 * accelerometer as a shake that draws from the sign-in lottery. Each draw's answer reloads the
 * page and, a second later, shows a dialog: prize, address form, coupon, no luck, or no chance
 * left. The page is built step by step so an accelerometer can be added between create and start.
 * jolt feeds two sensor samples, and answer waits for the page's lotteryResult to change, then for
 * the dialog. Every MediaPlayer created is recorded in sounds in creation order, so tests check
 * each sound by its index.
 */
package com.zalredor.wcg.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalredor.wcg.R;
import com.zalredor.wcg.ServerTest;
import com.zalredor.wcg.Stub;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** Home › sign-in: the sign page, and shaking the phone to draw from the sign-in lottery. */
@RunWith(RobolectricTestRunner.class)
public class SignInLotteryTest extends ServerTest {

    /**
     * Set by clickSignIn and used to read the activity it starts.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The players ShakeDetector creates: three plain ones, then shake, match and no match.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each new player's shadow is added to sounds, so index 3 is the first detector's shake
        // sound, 4 its match and 5 its no-match.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    /**
     * Initialised when the test instance is built, which happens before setUp registers the
     * listener that fills it.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();

    /** The home tab once the home data has come, and a click on its sign-in button. */
    private void clickSignIn() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        WCGHomeActivity home = (WCGHomeActivity) main.getSupportFragmentManager().findFragmentByTag("WCGHomeActivity");
        // The sign button works only once signData has arrived from the home answer.
        Stub.await(() -> home.signData != null);
        home.titleView.getChildAt(0).performClick();
    }

    /**
     * Kept so tests can pause and resume the page, which resets its shake listening.
     */
    private ActivityController<QiandaoWebViewActivity> page;

    /** The sign page, on a phone with an accelerometer. */
    private QiandaoWebViewActivity signPage() throws InterruptedException {
        clickSignIn();
        // Only created here, so the sensor manager exists but the later lifecycle steps have not
        // run yet.
        page = Robolectric.buildActivity(QiandaoWebViewActivity.class, shadowOf(main).getNextStartedActivity()).create();
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The remaining lifecycle steps run after the accelerometer is added.
        return page.start().postCreate(null).resume().visible().get();
    }

    private SensorManager sensors() {
        return (SensorManager) page.get().getSystemService(Context.SENSOR_SERVICE);
    }

    /** A jolt of the phone, then the draw's dialog a second after the answer. */
    private Dialog shake() throws InterruptedException {
        // Most tests need both halves; the tests that need to act between them call jolt and
        // answer on their own.
        return answer(jolt());
    }

    /**
     * A jolt of the phone, large enough to count as a shake even if a busy machine lets 1.4 s pass
     * between the two samples; returns the draw it is to replace.
     */
    private Object jolt() throws InterruptedException {
        // The draw in place before this jolt; answer waits until lotteryResult is a different
        // object.
        Object before = page.get().lotteryResult;
        Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A resting sample, with gravity on z, then 100 ms later a sample that differs by 400, 400
        // and about 490 on the three axes.
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        Thread.sleep(100);
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{400, 400, 500}).build());
        return before;
    }

    /** The draw's answer to a jolt, then its dialog a second later. */
    private Dialog answer(Object before) throws InterruptedException {
        // Compares by identity, so even a result equal to the previous one counts once a new
        // object arrives.
        Stub.await(() -> page.get().lotteryResult != before);
        // Each draw's answer reloads the page with &istip=1 at the end of its URL.
        assertTrue(shadowOf(page.get().webView).getLastLoadedUrl().endsWith("&istip=1"));
        // The dialog is shown a second after the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void fill(Dialog form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.dialog_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.dialog_phone_et)).setText(phone);
        ((EditText) form.findViewById(R.id.dialog_address_et)).setText(address);
        // dialog_btn submits the form with the three fields as they stand.
        form.findViewById(R.id.dialog_btn).performClick();
    }

    /**
     * A first shake wins a sports cup; the address form is filled, and one draw reaches the server
     * with the user's details.
     */
    @Test
    public void aShakeWinsAPrizeSentByPostAndTheAddressIsSaved() throws Exception {
        Stub.login(server, "demo_user");
        QiandaoWebViewActivity sign = signPage();
        assertTrue(shadowOf(sign.webView).getLastLoadedUrl().startsWith(server.baseUrl() + "/page/sign?logintoken="));

        Dialog award = shake();
        // A win leaves the shake sound prepared and starts the match sound.
        assertEquals(ShadowMediaPlayer.State.PREPARED, sounds.get(3).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(4).getState());
        assertEquals("运动水杯一个", text(award, R.id.dialog_content_tv));
        // Closing the award dialog opens the address form, titled with the prize.
        award.findViewById(R.id.dialog_close_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("运动水杯一个", text(form, R.id.dialog_title_tv));
        // While the form is open a shake draws nothing.
        jolt();
        // The form is still the latest dialog, so no new draw dialog appeared.
        assertTrue(ShadowDialog.getLatestDialog() == form);
        fill(form, "张三", "13800000001", "北京市朝阳区一号");
        // The server answers the form asynchronously; the test waits for the success toast.
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
        State.Draw draw = server.state.draws.get(0);
        assertEquals("demo_user", draw.username);
        assertEquals("13800000001", draw.mobile);
        assertEquals("北京市朝阳区一号", draw.address);
        assertTrue(!form.isShowing());
        assertEquals(1, server.state.draws.size());
    }

    /**
     * Empty fields are refused without a request; later shakes give a coupon, then no luck, then
     * no chances left.
     */
    @Test
    public void theAddressFormRefusesEmptyFieldsAndEachResultHasItsDialogUntilNoChanceIsLeft() throws Exception {
        Stub.login(server, "demo_user");
        signPage();
        shake().findViewById(R.id.dialog_close_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        fill(form, "", "13800000001", "北京");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // An address of a single space is refused as empty, so the check ignores whitespace.
        fill(form, "张三", "13800000001", " ");
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused form reached the server's save-address endpoint.
        assertTrue(server.state.log.stream().noneMatch(l -> l.startsWith("/app/sign16SaveAddress")));
        form.findViewById(R.id.dialog_close_btn).performClick();

        // The second draw is a coupon; closing it shows a second prize dialog, not the address
        // form.
        Dialog award = shake();
        assertEquals("5元代金券", text(award, R.id.dialog_content_tv));
        award.findViewById(R.id.dialog_close_btn).performClick();
        Dialog prize = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得", text(prize, R.id.dialog_title_tv));
        assertEquals("5元代金券", text(prize, R.id.dialog_content_tv));
        prize.findViewById(R.id.dialog_btn).performClick();

        // The third draw is a miss.
        Dialog none = shake();
        assertEquals("好可惜~", text(none, R.id.no_lottery_title));
        none.findViewById(R.id.dialog_close_btn).performClick();
        // Leaving the page and coming back listens for shakes again.
        page.pause().resume();
        // After pause and resume the page reacts to shakes again, and the fourth draw reports no
        // chances left.
        assertEquals("没有抽奖机会了", text(shake(), R.id.no_lottery_title));
    }

    /**
     * A load error followed at once by back must not show the retry dialog later.
     */
    @Test
    public void theSignPageLeftRightAfterALoadErrorOffersNoRetry() throws Exception {
        Stub.login(server, "demo_user");
        QiandaoWebViewActivity sign = signPage();
        // The error dialog is captured at once, so the check below compares against whatever
        // dialog is latest at this point.
        shadowOf(sign.webView).getWebViewClient().onReceivedError(sign.webView, -2, "net::ERR", "");
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) sign.findViewById(R.id.layout_title)).getChildAt(0).performClick();
        assertTrue(sign.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later no newer dialog has appeared on the finished page.
        assertTrue(ShadowDialog.getLatestDialog() == shown);
    }

    /**
     * A draw answered after the page is paused and resumed still lets the new detector play its
     * shake sound.
     */
    @Test
    public void aShakeAfterLeavingThePageWhileTheDrawWasAnsweredStillPlaysItsSound() throws Exception {
        Stub.login(server, "demo_user");
        signPage();
        Object before = jolt();
        // Waiting here means the draw has been answered before the pause.
        Stub.await(() -> page.get().lotteryResult != before);
        // back on the page before the result shows: the result stops the new detector's sounds
        page.pause().resume();
        // The result arrives while the second detector is listening.
        answer(before);
        // sounds 6 to 11 are the new detector's; 9 is its shake, which fails as on a phone if it
        // cannot start
        sounds.get(9).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        Object second = jolt();
        // The new detector's shake sound still started even though the earlier result stopped its
        // sounds.
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(9).getState());
        answer(second);
    }

    @Test
    public void signingInNeedsALoginFirst() throws Exception {
        // Not logged in, the sign button sends the user to the login screen instead of the sign
        // page.
        clickSignIn();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is asked to report back ("forResult") so the sign-in can go on afterwards.
        assertEquals("forResult", login.getStringExtra("result"));
    }
}
