/*
 * Keeps link navigation inside the menu's web view by loading each requested URL there and
 * reporting it as handled.
 */
package com.zalredor.wcg.tools;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SlidingMenuWebViewClient extends WebViewClient {

    final SlidingMenu menu;

    SlidingMenuWebViewClient(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        menu.webView.loadUrl(url);
        return true;
    }
}
