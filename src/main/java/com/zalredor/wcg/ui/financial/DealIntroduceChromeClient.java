/*
 * Reports web page loading progress and page titles back to the introduction activity. Progress
 * drives the web view's own progress bar, which is hidden at 100 and shown again when a new load
 * starts. Some page titles act as status signals that set activity.backAction, which
 * DealIntroduceWebViewClient reads when pages finish loading.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalredor.wcg.Base.BaseFragmentActivity;

class DealIntroduceChromeClient extends WebChromeClient {

    final DealIntroduceWebViewActivity activity;

    DealIntroduceChromeClient(DealIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any lower value, e.g. 40, makes it visible again if it was
        // hidden and sets it to 40.
        if (newProgress == 100) {
            activity.webView.progressBar.setVisibility(View.GONE);
        } else {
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
        // Titles map to backAction values ignoring case: tb_success gives 1 and also opens the
        // loading dialog, tb_error 2, zq_success 3, zq_error 4; any other title leaves backAction
        // unchanged.
        if (title.equalsIgnoreCase("tb_success")) {
            activity.backAction = 1;
            BaseFragmentActivity.instance.showLoadingDialog();
        } else if (title.equalsIgnoreCase("tb_error")) {
            activity.backAction = 2;
        } else if (title.equalsIgnoreCase("zq_success")) {
            activity.backAction = 3;
        } else if (title.equalsIgnoreCase("zq_error")) {
            activity.backAction = 4;
        }

    }
}
