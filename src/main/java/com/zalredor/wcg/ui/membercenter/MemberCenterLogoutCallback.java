/*
 * Handles the reply to the member-center logout request. On success it clears the local login and
 * refreshes the home fragment if MainActivity is at the bottom of the activity stack. It then
 * switches MainActivity to tab 0. A "fail" result or a network failure shows a long toast, and the
 * login is kept.
 */
package com.zalredor.wcg.ui.membercenter;

import android.widget.Toast;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.home.WCGHomeActivity;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class MemberCenterLogoutCallback extends BaseCallback {

    final MemberCenterLogoutClickListener listener;

    MemberCenterLogoutCallback(MemberCenterLogoutClickListener listener, Class responseClass) {
        super(responseClass);
        this.listener = listener;
    }

    public void handleLogoutResult(int statusCode, Header[] headers, LoginOutResultResp response) {
        String result = response.data.result;
        // A "fail" result, in any letter case, keeps the local login and shows the server message
        // for a long duration.
        if (result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(this.listener.activity.getActivity(), response.data.msg, Toast.LENGTH_LONG);
            return;
        }
        // Cleared before the home refresh, so the home data is requested as a logged-out user.
        UserDbManager.getInstance().logout();
        // Any exception in the home refresh is dropped. The finally block still switches to tab 0,
        // and it casts the member-center host activity to MainActivity.
        try {
            // Compares class names, so only an activity that is exactly MainActivity qualifies,
            // not a subclass.
            if (ActivityStack.getInstance().getBottomActivity().getClass().getName().equals(MainActivity.class.getName())) {
                // The home fragment is found by the tag "WCGHomeActivity". If no fragment has that
                // tag, the null result throws inside the try and the refresh is skipped.
                WCGHomeActivity homeFragment = (WCGHomeActivity) ((MainActivity) ActivityStack.getInstance().getBottomActivity()).getSupportFragmentManager().findFragmentByTag("WCGHomeActivity");
                homeFragment.requestHomeData();
                homeFragment.initShouyiSection();
            }
        } catch (Exception e) {
        } finally {
            ((MainActivity) this.listener.activity.getActivity()).switchTab(0, 0);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToastWithDuration(this.listener.activity.getActivity(), content, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleLogoutResult(statusCode, headers, (LoginOutResultResp) response);
    }
}
