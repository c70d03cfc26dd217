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
            // The parameter is appended with "&", so activity.url must already contain a query
            // string.
            activity.webView.loadUrl((new StringBuilder()).append(activity.url).append("&istip=1").toString());
            BaseFragmentActivity.instance.dismissLoading();
            // Stored before the delayed task is posted, because SignResultTipRunnable reads it one
            // second later.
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
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        ToastUtils.showToast(activity, s);
    }

    @Override
    public void onSuccessful(int i, Header[] headers, Object obj) {
        handleSignLottery(i, headers, (SignLotteryResp) obj);
    }
}
