/*
 * Reloads the introduction page by loading the activity's introUrl into its web view again, in
 * place of whatever page is shown.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

class DealIntroduceReloadClickListener implements View.OnClickListener {

    final DealIntroduceWebViewActivity activity;

    DealIntroduceReloadClickListener(DealIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.introUrl);
    }

}
