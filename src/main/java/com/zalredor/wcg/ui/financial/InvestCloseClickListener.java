/*
 * Closes the invest flow by calling finishAllActivities on the ActivityStack singleton instead of
 * finishing only InvestActivity.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.Base.ActivityStack;

class InvestCloseClickListener implements View.OnClickListener {
    final InvestActivity activity;

    InvestCloseClickListener(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishAllActivities();
    }
}
