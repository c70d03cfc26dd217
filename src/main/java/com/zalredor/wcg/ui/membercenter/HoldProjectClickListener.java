/*
 * Click listener that calls HoldProjectActivity's backToHome on every click of the view it is
 * attached to.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class HoldProjectClickListener implements View.OnClickListener {

    final HoldProjectActivity activity;

    HoldProjectClickListener(HoldProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backToHome();
    }
}
