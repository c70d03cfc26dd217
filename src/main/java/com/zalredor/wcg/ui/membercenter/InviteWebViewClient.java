/*
 * Routes the invite page's web traffic. A load error swaps in the bundled error page and, after
 * one second, posts the no-network dialog. Every URL is first offered to NativeRouter.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.prefs.NativeRouter;

/**
 * WebViewClient 拦截URL访问
 */
class InviteWebViewClient extends WebViewClient {

    final InviteWebviewActivity activity;

    InviteWebViewClient(InviteWebviewActivity activity) {
        this.activity = activity;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.webView.loadUrl("file:///android_asset/error.html");
        Handler handler = new Handler();
        handler.postDelayed(new NoNetworkDialogRunnable(this), 1000L);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean flag;

        int status = NativeRouter.getInstance().handleAppParams(activity, url);
        // A router status of 1 or -1 marks the URL as handled, so the WebView does not load it. A
        // status of 0 or any other value lets the WebView load it.
        switch (status) {
            case 0:
                flag = false;
                break;

            case 1:
                flag = true;
                break;

            case -1:
                flag = true;
                break;

            default:
                flag = false;
                break;
        }
        return flag;
    }
}
