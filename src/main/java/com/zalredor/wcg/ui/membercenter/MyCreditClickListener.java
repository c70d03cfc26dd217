/*
 * Any click calls the activity's finishToMain; the clicked view is not read.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class MyCreditClickListener implements View.OnClickListener {
    final MyCreditActivity activity;

    MyCreditClickListener(MyCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishToMain();
    }
}
