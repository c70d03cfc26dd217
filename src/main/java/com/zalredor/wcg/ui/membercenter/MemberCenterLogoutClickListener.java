package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;

class MemberCenterLogoutClickListener implements View.OnClickListener {

    final WCGMemberCenterActivity activity;

    MemberCenterLogoutClickListener(WCGMemberCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the logout request with empty parameters. The local login is cleared only after
        // the server reports success, in MemberCenterLogoutCallback.
        LoginRequests.logout(this.activity.getActivity(), new RequestParams(), new MemberCenterLogoutCallback(this, LoginOutResultResp.class));
    }
}
