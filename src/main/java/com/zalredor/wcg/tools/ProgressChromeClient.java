/*
 * Drives the web view's progress bar from page load progress: the bar is hidden at 100, and
 * otherwise shown and set to the current value.
 */
package com.zalredor.wcg.tools;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

	final ProgressWebView webView;
	
	public ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            // Shows the bar again when a new load starts after an earlier load finished and hid
            // it.
            if (webView.progressBar.getVisibility() == View.GONE) {
                webView.progressBar.setVisibility(View.VISIBLE);
            }
            webView.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
