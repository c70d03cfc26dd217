/*
 * Result listener for push-service registration from the safe-center screen. Both outcomes are
 * only logged at error level, and the data, error code and message passed in are ignored.
 */
package com.zalredor.wcg.ui.membercenter;

import com.tencent.android.tpush.XGIOperateCallback;
import com.zalredor.wcg.prefs.Logger;

class XGPushRegisterCallback implements XGIOperateCallback {
	final SafeCenterActivity safeCenterActivity;

	XGPushRegisterCallback(SafeCenterActivity activity) {
		safeCenterActivity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		Logger.error("信鸽注册失败");
	}

	@Override
	public void onSuccess(Object data, int flag) {
		Logger.error("信鸽注册成功");
	}
}
