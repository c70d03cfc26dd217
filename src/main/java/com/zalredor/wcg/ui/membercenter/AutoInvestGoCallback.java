/*
 * Handles the reply to the enable-auto-invest request. On success it URL-decodes the returned
 * address as UTF-8 and opens it in AutoInvestWebViewActivity with the enabling title. It then
 * finishes the current activity. onComplete re-enables openButton.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AutoInvestGoResp;
import com.zalredor.wcg.prefs.ToastUtils;

import java.net.URLDecoder;

import org.apache.http.Header;

class AutoInvestGoCallback extends BaseCallback {

    final AutoInvestActivity activity;

    AutoInvestGoCallback(AutoInvestActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleAutoInvestGo(int statusCode, Header[] headers, AutoInvestGoResp autoInvestGoResp) {
        // A "fail" result, in any letter case, shows the server message and launches nothing.
        if (autoInvestGoResp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, autoInvestGoResp.data.msg);
            return;
        }
        Intent intent = new Intent(this.activity, AutoInvestWebViewActivity.class);
        // An exception from decoding or launching is caught and dropped, so no page opens and no
        // message appears.
        try {
            intent.putExtra("url", URLDecoder.decode(autoInvestGoResp.data.content.url, "UTF-8"));
            intent.putExtra("title", "开启自动投标");
            this.activity.startActivity(intent);
            // Reached only when startActivity did not throw, so the screen closes only after the
            // web page has been launched.
            this.activity.closeActivity(this.activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete() {
        // Re-enables openButton when the request completes.
        this.activity.openButton.setEnabled(true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(this.activity, error);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleAutoInvestGo(statusCode, headers, (AutoInvestGoResp) response);
    }
}
