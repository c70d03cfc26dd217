/*
 * Handles the bind-status reply for the sport-profit screen. A "fail" result shows the server
 * message. Otherwise the reply is stored as tulipBindResp and its isband flag picks the next
 * screen. A bound account opens TulipDataActivity, and an unbound one opens TulipWebViewActivity
 * on the returned authorization URL.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.TulipsportBindResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class TulipBindCallback extends BaseCallback {
    final SportprofitActivity sportprofitActivity;

    TulipBindCallback(SportprofitActivity sportprofitActivity, Class respClass) {
        super(respClass);
        this.sportprofitActivity = sportprofitActivity;
    }

    public void onTulipBindResult(final int statusCode, final Header[] headers, final TulipsportBindResp respBean) {
        if (respBean.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.sportprofitActivity, respBean.data.msg);
        } else {
            sportprofitActivity.tulipBindResp = respBean;
            if (null == sportprofitActivity.tulipBindResp) {
                ToastUtils.showToast(sportprofitActivity, respBean.data.msg);
            } else {
                // An empty or null isband starts no screen, though the reply is still kept on the
                // activity.
                if (!TextUtils.isEmpty(sportprofitActivity.tulipBindResp.data.content.isband)) {
                    if (sportprofitActivity.tulipBindResp.data.content.isband.equalsIgnoreCase("1")) {
                        Intent tulipData = new Intent(sportprofitActivity, TulipDataActivity.class);
                        // TulipDataActivity receives fromId as an int extra of 0.
                        tulipData.putExtra("fromId", 0);
                        sportprofitActivity.startActivity(tulipData);
                    } else {
                        String url = respBean.data.content.yujinxiang_url;
                        if (!TextUtils.isEmpty(url)) {
                            Intent tulipAuth = new Intent(sportprofitActivity, TulipWebViewActivity.class);
                            CharSequence titleStr = sportprofitActivity.getResources().getText(R.string.tulip_authorize);
                            tulipAuth.putExtra("title", titleStr);
                            tulipAuth.putExtra("url", url);
                            sportprofitActivity.startActivity(tulipAuth);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onComplete() {
        // Loading is dismissed through the static BaseFragmentActivity.instance rather than
        // through sportprofitActivity.
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String message, final Throwable error) {
        // A request failure shows the message and starts no screen.
        ToastUtils.showToast(sportprofitActivity, message);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onTulipBindResult(statusCode, headers, (TulipsportBindResp) resp);
    }

}
