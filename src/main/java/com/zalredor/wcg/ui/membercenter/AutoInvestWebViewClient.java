package com.zalredor.wcg.ui.membercenter;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.NativeRouter;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Web client for the auto-invest page. It marks pages served from the API host and sends links
 * through NativeRouter.
 */
class AutoInvestWebViewClient extends WebViewClient {

    final AutoInvestWebViewActivity activity;

    AutoInvestWebViewClient(AutoInvestWebViewActivity autoInvestWebViewActivity) {
        this.activity = autoInvestWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        try {
            // The page host only has to appear somewhere in ApiUrls.baseUrl. source is set to 1
            // but never reset here.
            if (ApiUrls.baseUrl.indexOf(new URL(str).getHost()) >= 0) {
                this.activity.source = 1;
            }
        } catch (MalformedURLException e1) {
            // An unparsable page URL is only logged, and source stays unchanged.
            e1.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        int processUrl = NativeRouter.getInstance().handleAppParams((Context) this.activity, str);
        // Returns true, meaning handled here, only when the router returns 1 or -1. For 0 or any
        // other value the WebView loads the URL itself.
        if (processUrl == 0 || processUrl != 1) {
            return (processUrl == 1) || processUrl == -1;
        } else {
            return true;
        }
    }
}
