/*
 * Handles the reply to the open-payment-account request. On success it opens
 * KaiTongHFWebViewActivity with the returned openurl, trimmed, as the "register_three_url" extra.
 * Any result ends the loading indicator in onComplete.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.OpenHFResultResp;
import com.zalredor.wcg.ui.register.KaiTongHFWebViewActivity;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class OpenHFCallback extends BaseCallback {

    final WCGMemberCenterActivity activity;

    OpenHFCallback(WCGMemberCenterActivity activity, Class respClass) {
        super(respClass);
        this.activity = activity;
    }

    public void handleOpenHF(int statusCode, Header[] headers, OpenHFResultResp respResult) {
        String result = respResult.data.result;
        // A "fail" result, in any letter case, shows the server message for a long duration and
        // opens no page.
        if (result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(this.activity.getActivity(), respResult.data.msg, Toast.LENGTH_LONG);
            return;
        }
        String openurl = respResult.data.content.openurl;
        Intent intent = new Intent();
        intent.setClass(this.activity.getActivity(), KaiTongHFWebViewActivity.class);
        // The address is trimmed so that surrounding whitespace from the server is not passed to
        // the web view screen.
        intent.putExtra("register_three_url", openurl.trim());
        this.activity.startActivity(intent);
    }

    @Override
    public void onComplete() {
        // Dismisses the loading indicator through the static BaseFragmentActivity.instance.
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String message, Throwable error) {
        ToastUtils.showToastWithDuration(this.activity.getActivity(), message, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object resp) {
        handleOpenHF(statusCode, headers, (OpenHFResultResp) resp);
    }
}
