/*
 * Handles the server reply to a recharge request from ChongZhiActivity and opens the next screen.
 * A failed result shows the server message. Otherwise the reply's urltype, together with the
 * bank-binding flag that QuickRechargeCallback stored in activity.rechargeInfo, picks one of three
 * pages, and each page is given the returned url. The recharge button is enabled again once the
 * request completes.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountChongZhiResp;
import com.zalredor.wcg.ui.register.KaiTongHFWebViewActivity;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class AccountRechargeCallback extends BaseCallback {

    final ChongZhiActivity activity;

    AccountRechargeCallback(ChongZhiActivity activity, Class<?> resClass) {
        super(resClass);
        this.activity = activity;
    }

    public void handleRechargeResult(int statusCode, Header[] headers, AccountChongZhiResp response) {
        // The check ignores case, so "FAIL" also fails. Every other result value takes the
        // redirect path, not only a success marker. result must be non-null.
        if (response.data.result.equalsIgnoreCase("fail")) { // 失败
            ToastUtils.showToastWithDuration(activity, response.data.msg, Toast.LENGTH_LONG);
        } else {
            String urltype = response.data.content.urltype; // 类型
            String url = response.data.content.url; // url地址
            // urltype "1" is checked before the binding flag and must be non-null. The url goes
            // out under the "register_three_url" key here but under "chongzhi_url" in the other
            // two branches.
            if (urltype.equalsIgnoreCase("1")) {
                Intent intent = new Intent();
                intent.setClass(activity, KaiTongHFWebViewActivity.class);
                intent.putExtra("register_three_url", url);
                activity.startActivity(intent);
            } else if(activity.rechargeInfo != null && "1".equalsIgnoreCase(activity.rechargeInfo.data.content.isbindqp)) {
                // 判断用户是否绑定过银行卡   1：已经绑定过         去充值的Webview
                Intent intent = new Intent();
                intent.setClass(activity, ChongZhiWebViewActivity.class);
                intent.putExtra("chongzhi_url", url);
                activity.startActivity(intent);
            } else {
                // 第一次绑定银行卡 去快捷充值的通知页面
                Intent intent = new Intent();
                intent.putExtra("flag", 0); // 第一次支付
                intent.putExtra("chongzhi_url", url);
                intent.setClass(activity, QuickRechargeNoticeActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onComplete() {
        activity.rechargeButton.setEnabled(true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        ToastUtils.showToastWithDuration(activity, responseString, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object respObj) {
        // The cast throws unless respObj is an AccountChongZhiResp.
        handleRechargeResult(statusCode, headers, (AccountChongZhiResp) respObj);
    }

}
