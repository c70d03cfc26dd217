/*
 * Handles the server's reply to a logout confirmed in the safe-center dialog. The activity is
 * reached through the chain LogoutConfirmListener to LogoutClickListener. A "fail" result only
 * shows the server message. Any other result clears the local user, calls registerPush with an
 * empty string, refreshes the home tab when possible, and closes the safe-center screen.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.Activity;
import android.widget.Toast;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.home.WCGHomeActivity;

import org.apache.http.Header;

class LogoutCallback extends BaseCallback {
    final LogoutConfirmListener parentListener;

    LogoutCallback(LogoutConfirmListener listener, Class respClass) {
        super(respClass);
        parentListener = listener;
    }

    public void onLoginOutResult(final int statusCode, final Header[] headers, final LoginOutResultResp respBean) {
        if (respBean.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(parentListener.parentListener.safeCenterActivity, respBean.data.msg, Toast.LENGTH_LONG);
        } else {
            UserDbManager.getInstance().logout();
            try {
                parentListener.parentListener.safeCenterActivity.registerPush("");
                // The home refresh needs two things: the bottom activity must be MainActivity, and
                // its fragment manager must hold a WCGHomeActivity under the tag
                // "WCGHomeActivity". It then reloads home data and the earnings section and
                // switches to tab 0.
                Activity activity = ActivityStack.getInstance().getBottomActivity();
                if (activity.getClass().getName().equals(MainActivity.class.getName())) {
                    MainActivity mainActivity = (MainActivity) activity;
                    WCGHomeActivity homeActivity = (WCGHomeActivity) mainActivity.getSupportFragmentManager()
                            .findFragmentByTag("WCGHomeActivity");
                    if (null != homeActivity && null != mainActivity) {
                        homeActivity.requestHomeData();
                        homeActivity.initShouyiSection();
                        mainActivity.switchTab(0, 0);
                    }
                }
            } catch (Exception e) {
                // Any exception during the refresh is swallowed. Because finally still runs after
                // this return, the safe-center screen is closed either way.
                return;
            } finally {
                parentListener.parentListener.safeCenterActivity.closeActivity(parentListener.parentListener.safeCenterActivity);
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String content, final Throwable error) {
        // A failed request shows the message as a long toast and leaves the local user untouched.
        ToastUtils.showToastWithDuration(parentListener.parentListener.safeCenterActivity, content, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onLoginOutResult(statusCode, headers, (LoginOutResultResp) resp);
    }

}
