/*
 * Click listener that reloads the recharge page from the start by loading the activity's
 * chongzhiUrl into its web view again.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ChongZhiReloadListener implements View.OnClickListener {

    final ChongZhiWebViewActivity activity;

    ChongZhiReloadListener(ChongZhiWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.chongzhiUrl);
    }
}
