/*
 * Sends the back button of the introduction page to the activity's handleBack, so it follows the
 * activity's own back handling.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

class DealIntroduceBackClickListener implements View.OnClickListener {

    final DealIntroduceWebViewActivity activity;

    DealIntroduceBackClickListener(DealIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }

}
