/*
 * Opens LoginActivity from the member center when the not-logged-in dialog's button is pressed.
 * The listener reaches the screen through the account-info callback it holds.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.view.View;

import com.zalredor.wcg.ui.login.LoginActivity;

class GoLoginClickListener implements View.OnClickListener {

    final MemberCenterAccountInfoCallback callback;

    GoLoginClickListener(MemberCenterAccountInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent toLoginIntent = new Intent();
        // The member-center screen is read through callback.activity, and getActivity() supplies
        // the Context for the intent.
        toLoginIntent.setClass(this.callback.activity.getActivity(), LoginActivity.class);
        this.callback.activity.startActivity(toLoginIntent);
    }
}
