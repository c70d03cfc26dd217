/*
 * Receives the rule response for SplashActivity and caches it. A "fail" result shows a short
 * toast, and any other result is serialized back to JSON with Gson and stored under the
 * "webview_native_rule" preference. Request failures and completion do nothing, so a failed
 * request leaves any rule stored earlier in place.
 */
package com.zalredor.wcg.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.RuleResp;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class WebRuleCallback extends BaseCallback {
    final SplashActivity activity;

    WebRuleCallback(SplashActivity splashActivity, Class klass) {
        super(klass);
        activity = splashActivity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content,
                          Throwable error) {
    }

    public void handleRule(int statusCode, Header[] headers,
                           RuleResp resp) {
        if (resp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(activity, resp.data.msg, Toast.LENGTH_SHORT);
        } else {
            if (resp != null) {
                // The whole response object is stored, not only its data field, so the stored
                // string has the shape of a RuleResp.
                String jsonStr = new Gson().toJson(resp);
                if (!TextUtils.isEmpty(jsonStr)) {
                    PreferenceUtils.putString(activity, "webview_native_rule", jsonStr);
                }
            }
        }
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object resp) {
        handleRule(statusCode, headers, (RuleResp) resp);
    }
}
