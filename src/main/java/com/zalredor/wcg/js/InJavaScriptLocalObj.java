/*
 * Relays a string that page JavaScript passes to showSource on to the listener from
 * setNoticeListener, which must be set before the first call.
 */
package com.zalredor.wcg.js;

import android.webkit.JavascriptInterface;

public class InJavaScriptLocalObj {
    private JsNotitify listener;

    public InJavaScriptLocalObj() {
    }

    public void setNoticeListener(JsNotitify listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void showSource(String html) {
        this.listener.notice(html);
    }

    public interface JsNotitify {
        void notice(String html);
    }
}
