/*
 * Click handler that asks ActivityStack to finish all the activities it tracks, whatever view was
 * clicked.
 */
package com.zalredor.wcg.ui;

import android.view.View;

import com.zalredor.wcg.Base.ActivityStack;

class BlacklistExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    BlacklistExitClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishAllActivities();
    }
}
