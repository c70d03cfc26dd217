/*
 * When the back view is tapped, returns the user home from the recharge screen by calling
 * backToHome on ChongZhiActivity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ChongZhiBackListener implements View.OnClickListener {

    final ChongZhiActivity activity;

    ChongZhiBackListener(ChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToHome();
    }
}
