/*
 * Handles the reply to a tulip account bind request for TulipWebViewActivity. A successful reply
 * goes to handleBindResult, which opens TulipDataActivity or shows a retry dialog. A network
 * failure only shows its message as a toast.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.TulipBindResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;

import org.apache.http.Header;

class TulipBindResultCallback extends BaseCallback {

	final TulipWebViewActivity activity;

	TulipBindResultCallback(TulipWebViewActivity activity, Class respClass) {
		super(respClass);
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		// Hides the loading indicator through the static BaseFragmentActivity.instance, not
		// through the bound activity.
		BaseFragmentActivity.instance.dismissLoading();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String message, Throwable error) {
		ToastUtils.showToast(activity, message);
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers, Object resp) {
		handleBindResult(statusCode, headers, (TulipBindResultResp) resp);
	}

	/**
	 * error_type "1" means the account is already bound: confirm reloads url, cancel closes. Any
	 * other failure offers the same choice. On success TulipDataActivity opens with fromId 1
	 * before this activity closes.
	 */
	public void handleBindResult(int statusCode, Header[] headers, TulipBindResultResp resp) {
		// The result is compared without case, so "FAIL" also counts as failure, and any other
		// value is treated as success.
		if (resp.data.result.equalsIgnoreCase("fail")) {
			if ("1".equalsIgnoreCase(resp.data.content.error_type)) {
				// setCancelable(false) leaves the two buttons as the only way to dismiss this
				// dialog.
				new AlertDialogBuilder(activity).create().setCancelable(false).setTitle("此账号已经被示例理财绑定过了").setMessage("*每个郁金香账号只能在示例理财绑\n定一次").setPositiveButton("确定", new BindReloadClickListener(this)).setNegativeButton("取消", new BindCancelClickListener(this)).show();
			} else {
				new AlertDialogBuilder(activity).create().setTitle("出错了").setCancelable(false).setMessage("绑定失败,请重新绑定！").setPositiveButton("确定", new BindFailReloadClickListener(this)).setNegativeButton("取消", new BindCancelDialogClickListener(this)).show();
			}
		} else {
			Intent intent = new Intent(activity, TulipDataActivity.class);
			intent.putExtra("fromId", 1);
			activity.startActivity(intent);
			// TulipDataActivity is started first, and only then does this activity close itself.
			activity.closeActivity(activity);
		}
	}
}
