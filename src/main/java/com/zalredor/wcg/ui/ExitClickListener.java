/*
 * Click handler that finishes MainActivity and then ends the whole process with System.exit(0).
 */
package com.zalredor.wcg.ui;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        System.exit(0);
    }
}
