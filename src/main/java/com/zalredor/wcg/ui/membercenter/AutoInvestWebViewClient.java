/*
 * Serves the auto-invest web page. onPageFinished sets the activity's source to 1 when a page from
 * the base API host finishes loading. shouldOverrideUrlLoading lets NativeRouter decide for each
 * URL whether the WebView loads it.
 */
package com.zalredor.wcg.ui.membercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.NativeRouter;

import java.net.MalformedURLException;
import java.net.URL;

class AutoInvestWebViewClient extends WebViewClient {

    final AutoInvestWebViewActivity activity;

    AutoInvestWebViewClient(AutoInvestWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        try {
            // Tests whether the page host occurs anywhere inside ApiUrls.baseUrl. Once set to 1,
            // source is never reset here. A malformed URL only prints its stack trace.
            if (ApiUrls.baseUrl.indexOf(new URL(url).getHost()) >= 0) {
                this.activity.source = 1;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        int routeResult = NativeRouter.getInstance().handleAppParams(this.activity, url);
        // Returns true, so the WebView does not load the URL, when the router returns 1 or -1. For
        // 0 or any other value, such as 2, it returns false and the WebView loads the URL itself.
        if (routeResult == 0 || routeResult != 1) {
            return (routeResult == 1) || routeResult == -1;
        } else {
            return true;
        }
    }
}
