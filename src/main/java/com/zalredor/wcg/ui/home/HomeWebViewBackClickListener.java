/*
 * Forwards a tap to HomeWebViewActivity.handleBack, holding only the activity it was built with.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;

class HomeWebViewBackClickListener implements View.OnClickListener {
    final HomeWebViewActivity activity;

    HomeWebViewBackClickListener(HomeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click calls the activity's handleBack.
        this.activity.handleBack();
    }
}
