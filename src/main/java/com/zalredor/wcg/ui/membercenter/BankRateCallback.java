/*
 * Receives the bank-rate response for JiSuanQiActivity. A "fail" result shows the server message
 * as a toast, and any other result stores the response in the activity's rateData field. A
 * transport failure shows the error text.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.BankRateResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

/**
 * 银行利率数据请求	
 */
class BankRateCallback extends BaseCallback {

	final JiSuanQiActivity activity;

	BankRateCallback(JiSuanQiActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	public void handleBankRateResponse(int statusCode, Header[] headers, BankRateResp response) {
		if (response.data.result.equalsIgnoreCase("fail"))
			ToastUtils.showToast(activity, response.data.msg);
		else
			activity.rateData = response;
	}

	public void onComplete() {
		// Dismisses loading through the static BaseFragmentActivity.instance rather than through
		// the activity field.
		BaseFragmentActivity.instance.dismissLoading();
	}

	public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
		ToastUtils.showToast(activity, error);
	}

	public void onSuccessful(int statusCode, Header[] headers, Object response) {
		handleBankRateResponse(statusCode, headers, (BankRateResp) response);
	}
}
