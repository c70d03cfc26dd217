/*
 * Passes clicks on its view to the web-view activity's handleBack, so this button and back
 * navigation share one code path.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class WebViewButtonClickListener implements View.OnClickListener {

    final AutoInvestWebViewActivity activity;

    WebViewButtonClickListener(AutoInvestWebViewActivity autoInvestWebViewActivity) {
        this.activity = autoInvestWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBack();
    }
}
