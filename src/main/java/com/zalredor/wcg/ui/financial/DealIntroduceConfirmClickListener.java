/*
 * Closes the introduction activity when the confirm button is pressed, after logging a debug line;
 * the activity passes itself to its own closeActivity.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

class DealIntroduceConfirmClickListener implements View.OnClickListener {

    final DealIntroduceWebViewActivity activity;

    DealIntroduceConfirmClickListener(DealIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("ok");
        activity.closeActivity(activity);
    }

}
