/*
 * Confirm-button handler of the logout dialog. It sends the logout request with empty parameters
 * through the safe-center activity. The LogoutCallback it passes reaches that activity back
 * through this listener's parentListener.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener parentListener;

    LogoutConfirmListener(LogoutClickListener listener) {
        parentListener = listener;
    }

    public void onClick(View v) {
        RequestParams reqParams = new RequestParams();
        LoginRequests.logout(parentListener.safeCenterActivity, reqParams, new LogoutCallback(this, LoginOutResultResp.class));
    }
}
