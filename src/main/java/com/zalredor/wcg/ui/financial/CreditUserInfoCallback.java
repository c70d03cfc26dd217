/*
 * Loads the buyer's account data for CreditActivity: a non-"fail" reply is stored in
 * activity.userInfo and its balance and remaining shares are shown, while a "fail" result or a
 * transport failure only shows a toast.
 */
package com.zalredor.wcg.ui.financial;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.CreditUserInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class CreditUserInfoCallback extends BaseCallback{

	final CreditActivity activity;

    CreditUserInfoCallback(CreditActivity activity, Class clazz) {
		super(clazz);
        this.activity = activity;
	}

	public void handleUserInfo(int statusCode, Header[] headers,
            CreditUserInfoResp response) {
		if (response.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToast(this.activity, response.data.msg);
            return;
		}

        // The reply is stored before the labels are set. CreditSharesWatcher checks typed share
        // counts against this object's instockshares, and it skips that check while userInfo is
        // null.
        this.activity.userInfo = response;

        this.activity.balanceTitle.setText("账户余额：" + this.activity.userInfo.data.content.useravlbal + "元");
        this.activity.availableCredit.setText("剩余份数：" + this.activity.userInfo.data.content.instockshares + "份");
			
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
		handleUserInfo(statusCode, headers, (CreditUserInfoResp) responesObj);
	}

}
