package com.zalredor.wcg.js;

import android.webkit.JavascriptInterface;

public class InJavaScriptLocalObj {
    private JsNotitify notitify;

    public InJavaScriptLocalObj() {
    }

    public void setNoticeListener(JsNotitify listener) {
        this.notitify = listener;
    }

    @JavascriptInterface
    public void showSource(String html) {
        this.notitify.notice(html);
    }

    public interface JsNotitify {
        void notice(String str);
    }
}
