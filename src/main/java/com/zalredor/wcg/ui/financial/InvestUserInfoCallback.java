/*
 * Loads the user's investment limits for InvestActivity. A non-"fail" reply is stored in userInfo,
 * and its amounts are copied to dizengMoney, startMoney and purchaseLimit. The remaining allowance
 * is then shown or hidden, and refreshViews and checkAccountBlacklist run in that order.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.DealUserInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class InvestUserInfoCallback extends BaseCallback {

	final InvestActivity activity;

	InvestUserInfoCallback(InvestActivity investActivity, Class clazz) {
		super(clazz);
		this.activity = investActivity;
	}

	public void handleUserInfo(int statusCode, Header[] headers,
			DealUserInfoResp response) {
		if (response.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToast(this.activity, response.data.msg);
            return;
		}

        this.activity.userInfo = response;
        this.activity.dizengMoney = this.activity.userInfo.data.content.dizeng_money;
        this.activity.startMoney = this.activity.userInfo.data.content.start_money;
        this.activity.purchaseLimit = this.activity.userInfo.data.content.max_money;
        // A limit of "0" hides the allowance row, and any other value shows it.
        if (this.activity.purchaseLimit.equalsIgnoreCase("0")) {
            this.activity.availableCountLayout.setVisibility(View.GONE);
        }else{
            this.activity.availableCountLayout.setVisibility(View.VISIBLE);
            //如果限购没有收到数字而是字符串，就隐藏
            try {
                // The allowance is the limit minus order_money, floored at zero: a limit of 5000
                // with 3200 ordered gives "1800", and with 6000 ordered it gives "0". If either
                // field is not an integer, the row is hidden instead.
                this.activity.availableAmount = String.valueOf(Integer.parseInt(this.activity.purchaseLimit)
                        - Integer.parseInt(this.activity.userInfo.data.content.order_money));
                //该字段不能低于零
                if (Integer.parseInt(this.activity.availableAmount) < 0) {
                    this.activity.availableAmount = "0";
                }
                this.activity.showAvailableAmount("元");
            }catch (NumberFormatException nfe){
                this.activity.availableCountLayout.setVisibility(View.GONE);
            }
        }

        // These two calls run on every non-fail reply, whichever way the allowance row went.
        this.activity.refreshViews();
        this.activity.checkAccountBlacklist();
			
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onFailure(int code, Header[] headers, String msg, Throwable throwable) {
		ToastUtils.showToast(this.activity, msg);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers,
			Object responesObj) {
		handleUserInfo(statusCode, headers, (DealUserInfoResp) responesObj);
	}

}
