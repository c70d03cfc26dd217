/*
 * Handles the reply to a share-reward request from the introduction screen. A "fail" result only
 * shows the server message, while a success stores the response on the activity as shareResp and
 * then opens the coupon dialog. The shared loading dialog is dismissed on completion, after
 * success or failure.
 */
package com.zalredor.wcg.ui.financial;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.HongBaoShareResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class HongBaoShareCallback extends BaseCallback {

	final DealIntroduceWebViewActivity activity;

	HongBaoShareCallback(DealIntroduceWebViewActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}
	
	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object entity) {
		handleShareReward(statusCode, headers, (HongBaoShareResp)entity);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String errMsg,
			Throwable error) {
		ToastUtils.showToast(activity, errMsg);

	}

	@Override
	public void onComplete() {
		BaseFragmentActivity.instance.dismissLoading();
	}

	public void handleShareReward(int statusCode, Header[] headers, HongBaoShareResp response) {
		if (response.data.result.equalsIgnoreCase("fail")) {
			ToastUtils.showToast(activity, response.data.msg);
		}else{
			// Stored before showCouponDialog runs, so the activity already holds this response
			// when the dialog opens.
			activity.shareResp = response;
			activity.showCouponDialog();
		}
	}

}
