package com.zalredor.wcg.ui;

import android.view.View;

/**
 * Click handler that passes the skip action to WelComeActivity.enterMainIfFirstRun, whatever view
 * was clicked.
 */
class WelcomeSkipClickListener implements View.OnClickListener {
    final WelComeActivity activity;

    WelcomeSkipClickListener(WelComeActivity welComeActivity) {
        activity = welComeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.enterMainIfFirstRun();
    }
}
