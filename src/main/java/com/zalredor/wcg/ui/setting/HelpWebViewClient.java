/*
 * Web client for HelpWebViewActivity: a load error swaps in a bundled error page and, one second
 * later, shows a retry dialog, while each link is first offered to NativeRouter.handleAppParams.
 */
package com.zalredor.wcg.ui.setting;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.prefs.NativeRouter;

class HelpWebViewClient extends WebViewClient {
    final HelpWebViewActivity activity;
    HelpWebViewClient(HelpWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.webView.loadUrl("file:///android_asset/error.html");
        // WebViewClient callbacks run on the UI thread, so this Handler posts the dialog there.
        new Handler().postDelayed(new RetryDialogRunnable(this), 1000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        int handleResult = NativeRouter.getInstance().handleAppParams(activity, url);
        if (handleResult == 0) {
            //继续加载
            return false;
        } else if (handleResult == 1) {
            //不继续加载
            return true;
        } else if (handleResult == -1) {
            //不继续加载
            return true;
        }
        // Any result other than 0, 1 or -1 also lets the WebView load the URL.
        return false;
    }
}
