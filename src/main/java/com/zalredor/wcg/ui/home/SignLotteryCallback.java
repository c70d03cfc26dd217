/*
 * Handles the answer to the sign-in lottery request. A "fail" result toasts the server message.
 * Otherwise the page reloads with a tip flag, the loading is dismissed and the response is saved
 * as lotteryResult. One second later SignResultTipRunnable passes its rs_type to
 * handleLotteryResult.
 */
package com.zalredor.wcg.ui.home;

import android.os.Handler;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.SignLotteryResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class SignLotteryCallback extends BaseCallback {
    final QiandaoWebViewActivity activity;

    SignLotteryCallback(QiandaoWebViewActivity activity, Class respClass) {
        super(respClass);
        this.activity = activity;
    }

    public void handleSignLottery(int statusCode, Header[] headers, SignLotteryResp resp) {
        if (resp.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(activity, resp.data.msg);
        else {
            // Appending "&istip=1" assumes activity.url already carries a query string.
            activity.webView.loadUrl(activity.url + "&istip=1");
            BaseFragmentActivity.instance.dismissLoading();
            // This must be set before the post below, because SignResultTipRunnable reads
            // lotteryResult from the activity a second later.
            activity.lotteryResult = resp;
            Handler handler = new Handler();
            handler.postDelayed(new SignResultTipRunnable(this), 1000L);
        }
    }

    @Override
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showToast(activity, responseString);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleSignLottery(statusCode, headers, (SignLotteryResp) response);
    }
}
