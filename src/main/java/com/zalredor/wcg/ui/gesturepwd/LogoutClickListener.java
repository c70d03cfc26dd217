/*
 * On each click, sends a logout request with empty parameters. The reply goes to a LogoutCallback,
 * which parses it as LoginOutResultResp and reuses this listener's activity.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;

class LogoutClickListener implements View.OnClickListener {
    final GestureVerifyActivity activity;

    LogoutClickListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RequestParams requestParams = new RequestParams();
        LoginRequests.logout(activity,requestParams,new LogoutCallback(this, LoginOutResultResp.class));
    }

}
