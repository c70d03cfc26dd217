package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ChongZhiSubmitClickListener implements View.OnClickListener {

    final ChongZhiActivity activity;

    ChongZhiSubmitClickListener(ChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Leaves the recharge screen and goes back to home.
        activity.backToHome();
    }
}
