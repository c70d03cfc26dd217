/*
 * WebView client for the sign page. On a load error it shows the bundled error page, then a retry
 * dialog one second later. Every link is first offered to NativeRouter, and the WebView loads it
 * itself only when the router returns 0 or a value other than 1 and -1.
 */
package com.zalredor.wcg.ui.home;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.prefs.NativeRouter;

class QiandaoWebViewClient extends WebViewClient {
    final QiandaoWebViewActivity activity;

    QiandaoWebViewClient(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        activity.webView.loadUrl("file:///android_asset/error.html");
        Handler handler = new Handler();
        // The one-second delay lets the error page appear first; the dialog itself returns early
        // if the activity is finishing by then.
        handler.postDelayed(new QiandaoRetryDialog(this), 1000L);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isOverride = false;
        // Returning true tells the WebView that the router took the link, so the WebView does not
        // load it.
        int handleResult = NativeRouter.getInstance().handleAppParams(activity, url);
        if (handleResult == 0) {
        } else if (handleResult == 1) {
            isOverride = true;
        } else if (handleResult == -1) {
            isOverride = true;
        }
        return isOverride;
    }
}
