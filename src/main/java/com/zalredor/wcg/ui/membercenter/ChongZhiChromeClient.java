/*
 * Chrome client for ChongZhiWebViewActivity. It drives the activity's progress bar from load
 * progress, and it records the page outcome in the activity's fromType field when the page title
 * reports success or error.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ChongZhiChromeClient extends WebChromeClient {

    final ChongZhiWebViewActivity activity;

    ChongZhiChromeClient(ChongZhiWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden and then
        // sets its progress, so a new load after a finished one brings the bar back.
        if (newProgress == 100) {
            // 网页加载完成
            activity.webView.progressBar.setVisibility(View.GONE);
        } else {
            // 加载中
            if (activity.webView.progressBar.getVisibility() == View.GONE) {
                activity.webView.progressBar.setVisibility(View.VISIBLE);
            }
            activity.webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The match ignores case. cz_success sets fromType to 1 and cz_error sets it to 2; any
        // other title leaves fromType unchanged.
        if(title.equalsIgnoreCase("cz_success")){
            activity.fromType = 1;
        }else if(title.equalsIgnoreCase("cz_error")){
            activity.fromType = 2;
        }
    }
}
