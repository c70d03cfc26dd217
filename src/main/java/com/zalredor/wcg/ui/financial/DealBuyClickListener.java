/*
 * Handles the buy button on NewDealDetailActivity: a logged-out user is sent to LoginActivity,
 * started for result with request code 1 and the extra "result" set to "forResult", while a
 * logged-in user goes straight to goToInvest.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.view.View;

import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.login.LoginActivity;

class DealBuyClickListener implements View.OnClickListener {
    final NewDealDetailActivity activity;

    DealBuyClickListener(NewDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserDbManager.getInstance().isLoggedIn()) {

            Intent intent = new Intent();
            intent.setClass(this.activity, LoginActivity.class);
            intent.putExtra("result", "forResult");
            this.activity.startActivityForResult(intent, 1);
        }else {
            this.activity.goToInvest();
        }
    }
}
