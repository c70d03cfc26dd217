package com.zalredor.wcg.ui.home;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.prefs.NativeRouter;

class HomeWebViewClient extends WebViewClient {
    final HomeWebViewActivity activity;

    HomeWebViewClient(HomeWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the failed page with the bundled error page, then shows the retry dialog one second
     * later.
     */
    @Override
    public void onReceivedError(WebView webview, int i, String s,
                                String s1) {
        activity.webView.loadUrl("file:///android_asset/error.html");
        Handler handler = new Handler();
        handler.postDelayed(new HomeWebViewRetryDialog(this), 1000L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        boolean isOverride;
        isOverride = false;
        int i = NativeRouter.getInstance().handleAppParams((Context) activity, s);
        if (i == 0) {
        } else if (i == 1) {
            isOverride = true;
        } else if (i == -1) {
            isOverride = true;
        }
        return isOverride;
    }
}
