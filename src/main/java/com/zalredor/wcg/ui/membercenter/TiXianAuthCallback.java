/*
 * Handles the withdrawal-authorization reply for TiXianActivity. A "fail" result shows the message
 * as a long toast. Otherwise the reply's urltype picks which web screen opens, and its url is
 * handed on as an extra.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountTiXianResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.register.KaiTongHFWebViewActivity;

import org.apache.http.Header;

class TiXianAuthCallback extends BaseCallback {
    final TiXianActivity tiXianActivity;

    TiXianAuthCallback(TiXianActivity activity, Class respClass) {
        super(respClass);
        tiXianActivity = activity;
    }

    public void onAccountTiXianResult(final int statusCode, final Header[] headers, final AccountTiXianResp respBean) {
        if (respBean.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(tiXianActivity, respBean.data.msg, Toast.LENGTH_LONG);
        } else {
            String urltype = respBean.data.content.urltype;
            String url = respBean.data.content.url;
            // A urltype of "1" opens KaiTongHFWebViewActivity with the URL under
            // "register_three_url". Any other value opens TiXianWebViewActivity with it under
            // "tixian_url".
            if (urltype.equalsIgnoreCase("1")) {
                // 开通汇付
                Intent hfIntent = new Intent();
                hfIntent.setClass(tiXianActivity, KaiTongHFWebViewActivity.class);
                hfIntent.putExtra("register_three_url", url);
                // The new screen starts on top of TiXianActivity, which is not finished here.
                tiXianActivity.startActivity(hfIntent);
            } else {
                // 提现走WEB
                Intent intent = new Intent();
                intent.setClass(tiXianActivity, TiXianWebViewActivity.class);
                intent.putExtra("tixian_url", url);
                tiXianActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onComplete() {
        // Re-enabling withdrawButton here, rather than in a result branch, ties the button to
        // request completion instead of to the result.
        tiXianActivity.withdrawButton.setEnabled(true);
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String message, final Throwable error) {
        // Failure shows the message as a long toast, the same as a "fail" result.
        ToastUtils.showToastWithDuration(tiXianActivity, message, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onAccountTiXianResult(statusCode, headers, (AccountTiXianResp) resp);
    }

}
