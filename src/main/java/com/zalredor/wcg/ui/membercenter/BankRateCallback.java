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

	BankRateCallback(JiSuanQiActivity jisuanqiactivity, Class class1) {
		super(class1);
		activity = jisuanqiactivity;
	}

	/**
	 * rateData is replaced only on success. After "fail" it keeps its previous value.
	 */
	public void handleBankRateResponse(int i, Header aheader[], BankRateResp bankrateresp) {
		if (bankrateresp.data.result.equalsIgnoreCase("fail"))
			ToastUtils.showToast(activity, bankrateresp.data.msg);
		else
			activity.rateData = bankrateresp;
	}

	/**
	 * The loading indicator is dismissed here, not in the success or failure handlers.
	 */
	public void onComplete() {
		BaseFragmentActivity.instance.dismissLoading();
	}

	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		ToastUtils.showToast(activity, s);
	}

	public void onSuccessful(int i, Header aheader[], Object obj) {
		BankRateResp bankrateresp = (BankRateResp) obj;
		handleBankRateResponse(i, aheader, bankrateresp);
	}
}
