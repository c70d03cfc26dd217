/*
 * Handles the reply to the close-auto-invest request. On success it URL-decodes the returned
 * address as UTF-8 and opens it in AutoInvestWebViewActivity with the closing title. It then
 * finishes the current activity. onComplete re-enables closeButton.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AutoInvestCloseResp;
import com.zalredor.wcg.prefs.ToastUtils;

import java.net.URLDecoder;

import org.apache.http.Header;

class AutoInvestCloseCallback extends BaseCallback {

    final AutoInvestActivity activity;

    AutoInvestCloseCallback(AutoInvestActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleAutoInvestClose(int statusCode, Header[] headers, AutoInvestCloseResp autoInvestCloseResp) {
        // A "fail" result, in any letter case, shows the server message and opens no page.
        if (autoInvestCloseResp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, autoInvestCloseResp.data.msg);
            return;
        }
        Intent intent = new Intent(this.activity, AutoInvestWebViewActivity.class);
        // Any exception from decoding or launching is caught and dropped, so the user stays on
        // this screen with no message.
        try {
            intent.putExtra("url", URLDecoder.decode(autoInvestCloseResp.data.content.url, "UTF-8"));
            intent.putExtra("title", "关闭自动投标");
            this.activity.startActivity(intent);
            // Runs only after startActivity has returned without throwing, so the current screen
            // is closed only once the web page was launched.
            this.activity.closeActivity(this.activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete() {
        this.activity.closeButton.setEnabled(true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(this.activity, error);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleAutoInvestClose(statusCode, headers, (AutoInvestCloseResp) response);
    }
}
