/*
 * Handles the buy button on the credit detail screen. A user who is not logged in is sent to the
 * login screen for a result, while a logged-in user goes straight to the credit purchase screen
 * with the activity's creditId.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.view.View;

import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.login.LoginActivity;

class CreditDetailBuyClickListener implements View.OnClickListener {

    final CreditDetailActivity activity;

    CreditDetailBuyClickListener(CreditDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserDbManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(activity, LoginActivity.class);
            // The "result" extra and request code 1 mark this as a login round trip whose result
            // comes back to the detail activity.
            intent.putExtra("result", "forResult");
            activity.startActivityForResult(intent, 1);

        } else {
            Intent intent = new Intent();
            intent.setClass(activity, CreditActivity.class);
            intent.putExtra("credit_id", activity.creditId);
            activity.startActivity(intent);
        }

    }

}
