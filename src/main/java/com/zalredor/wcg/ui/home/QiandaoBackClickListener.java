/*
 * Hands every click on the view it is attached to to QiandaoWebViewActivity's goBack, whichever
 * view was clicked.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoBackClickListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoBackClickListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click calls the activity's goBack.
        activity.goBack();
    }
}
