/*
 * Click listener that holds an AccountManageActivity and, on any click, asks it to return home
 * through returnToHome.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class AccountManageBackListener implements View.OnClickListener{

    final AccountManageActivity activity;

    AccountManageBackListener(AccountManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnToHome();
    }
}
