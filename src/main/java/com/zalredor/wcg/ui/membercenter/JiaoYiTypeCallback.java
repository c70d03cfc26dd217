/*
 * Loads the transaction types for JiaoYiDetailActivity. A successful reply stores its content in
 * typeItems, while a fail result or a failed request only shows a message. buildTypeButtons runs
 * in onComplete, not right after the store, so the buttons are built from whatever typeItems holds
 * at that point, including after a failed reply.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.JiaoYiTypeResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class JiaoYiTypeCallback extends BaseCallback {
    final JiaoYiDetailActivity activity;

    JiaoYiTypeCallback(JiaoYiDetailActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleResponse(int statusCode, Header[] headers, JiaoYiTypeResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, response.data.msg);
        } else {
            this.activity.typeItems = response.data.content;
        }
    }

    @Override
    public void onComplete() {
        this.activity.buildTypeButtons();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(this.activity, content);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleResponse(statusCode, headers, (JiaoYiTypeResp) response);
    }
}
