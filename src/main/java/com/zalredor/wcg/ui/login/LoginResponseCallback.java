/*
 * Turns the login request's reply into the next screen state. On a failed login it shows the
 * server's message, keeps the returned loginuuid on the LoginActivity and, when a captcha is
 * required, reveals the captcha row and loads the image through LoginCaptchaLoadListener. On a
 * successful login it stores the trimmed user fields through UserDbManager, starts push
 * registration, refreshes the home tab's earnings when MainActivity sits at the bottom of the
 * activity stack, then sets a result if needed and closes the login screen. onComplete hides the
 * shared loading dialog.
 */
package com.zalredor.wcg.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.UserInfo;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.LoginResultResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.home.WCGHomeActivity;

import org.apache.http.Header;

class LoginResponseCallback extends BaseCallback {

    final LoginActivity loginActivity;

    LoginResponseCallback(LoginActivity activity, Class respClazz) {
        super(respClazz);
        loginActivity = activity;
    }

    public void handleLoginResult(int statusCode, Header[] headers, LoginResultResp resp) {

        if (resp.data.result.equalsIgnoreCase("fail")) { // fail login
            ToastUtils.showToastWithDuration(loginActivity, resp.data.msg, Toast.LENGTH_SHORT);
            // The uuid is stored on every failed attempt, whether or not a captcha is needed.
            loginActivity.loginUuid = resp.data.content.loginuuid;
            if (resp.data.content.needvcode == 1) { // 需要验证码时显示验证码图片
                loginActivity.errcodeLayout.setVisibility(View.VISIBLE);
                loginActivity.captchaUrl = resp.data.content.vcodeurl;
                // Memory and disk caching are both off, so each load fetches the image from the
                // captcha URL again rather than reusing an earlier one.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(false)
                        .cacheOnDisk(false)
                        .build();
                ImageLoader.getInstance().loadImage(loginActivity.captchaUrl, options, new LoginCaptchaLoadListener(this));
            }
        } else { // success login
            // The user is saved before registerXgPush is called, and XGPushRegisterCallback only
            // binds the push token while UserDbManager reports a logged-in user, so this order
            // matters.
            UserInfo userInfo = new UserInfo();
            userInfo.username = resp.data.content.username.trim();
            userInfo.expiredTime = resp.data.content.expiredtime.trim();
            userInfo.token = resp.data.content.token.trim();
            UserDbManager.getInstance().setUser(userInfo);
            try {
                loginActivity.registerXgPush(resp.data.content.username);
                Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
                // Class names are compared exactly, so a subclass of MainActivity at the bottom of
                // the stack would not match and the home refresh would be skipped.
                if (bottomActivity.getClass().getName().equals(MainActivity.class.getName())) {
                    MainActivity mainActivity = (MainActivity) bottomActivity;
                    // The home fragment is looked up by the tag "WCGHomeActivity". If no fragment
                    // has that tag, the refresh and the tab switch are skipped.
                    WCGHomeActivity homeActivity = (WCGHomeActivity) mainActivity.getSupportFragmentManager()
                            .findFragmentByTag("WCGHomeActivity");
                    if (homeActivity != null && mainActivity != null) {
                        homeActivity.requestShouyiData();
                        homeActivity.initShouyiSection();
                        // A login opened for a result leaves the current tab alone. Otherwise
                        // MainActivity is switched with switchTab(2, 0).
                        if (!loginActivity.fromResult)
                            mainActivity.switchTab(2, 0);
                    }
                }
            } catch (Exception e) {
            } finally {
                // The catch above swallows any exception from push registration or the home
                // refresh, so this block still sets the result and closes the login screen on
                // every successful login.
                if (loginActivity.fromResult) {
                    // With an empty or null nextUrl the caller gets a bare RESULT_OK. Otherwise
                    // the URL goes back in the "resulturl" extra.
                    if (TextUtils.isEmpty(loginActivity.nextUrl)) {
                        loginActivity.setResult(Activity.RESULT_OK);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("resulturl", loginActivity.nextUrl);
                        loginActivity.setResult(Activity.RESULT_OK, intent);
                    }
                }
                loginActivity.closeActivity(loginActivity);
            }
        }
    }

    @Override
    public void onComplete() {
        // Dismisses through the static BaseFragmentActivity.instance rather than loginActivity, so
        // it acts on whichever activity that field refers to.
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.debug(String.format("%d", statusCode));
        ToastUtils.showToastWithDuration(loginActivity, responseString, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        // The cast relies on the reply having been parsed into the LoginResultResp class given to
        // the constructor.
        handleLoginResult(statusCode, headers, (LoginResultResp) response);
    }
}
