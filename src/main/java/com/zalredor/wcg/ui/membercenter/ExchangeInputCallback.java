/*
 * Checks the kilometre amount typed into the exchange ConfirmDialog; only an amount that passes
 * every check starts the exchange and dismisses the dialog, otherwise a toast is shown and the
 * dialog stays open.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.dialog.ConfirmDialog;
import com.zalredor.wcg.tools.dialog.InputListener;

class ExchangeInputCallback implements InputListener {

	final TulipDataActivity activity;

	final ConfirmDialog dialog;

	ExchangeInputCallback(TulipDataActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onInput(String input) {
		if (Integer.parseInt(input) < 5) {
			ToastUtils.showToast(activity, "兑换量不足５公里,不能进行兑换");
		} else if (Integer.parseInt(input) > Math.floor(Double.parseDouble(activity.profitResp.data.content.exchangeRemain))) {
			ToastUtils.showToast(activity, "兑换公里数不能大于可用兑换公里数");
		} else if (Integer.parseInt(input) > 100) {
			ToastUtils.showToast(activity, "每次最多可兑换100km");
		} else {
			activity.exchangeKilometre(input);
			dialog.dismiss();
		}
	}
}
