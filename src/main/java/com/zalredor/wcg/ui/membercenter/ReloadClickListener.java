/*
 * Reloads the auto-invest web view from the activity's url field when its view is clicked.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final AutoInvestWebViewActivity activity;

    ReloadClickListener(AutoInvestWebViewActivity autoInvestWebViewActivity) {
        this.activity = autoInvestWebViewActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.loadUrl(this.activity.url);
    }
}
