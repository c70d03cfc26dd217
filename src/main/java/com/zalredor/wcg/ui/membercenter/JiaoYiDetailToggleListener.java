/*
 * Toggles the transaction-type filter: a click opens it while the activity's filterOpen is false
 * and closes it otherwise; this listener never sets the flag itself.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class JiaoYiDetailToggleListener implements View.OnClickListener {
    final JiaoYiDetailActivity activity;

    JiaoYiDetailToggleListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.filterOpen) {
            this.activity.showTypeFilter();
        } else {
            this.activity.hideTypeFilter();
        }
    }
}
