package com.zalredor.wcg.tools.dialog;

import android.text.TextUtils;
import android.view.View;

import com.zalredor.wcg.prefs.ToastUtils;

/**
 * The caller's listener always runs first, even when the input is then rejected. Empty text, or
 * text that parses to 0 (for example "00"), or a number too large for an int shows a toast.
 * Otherwise the trimmed text goes to the callback. This listener never dismisses the dialog.
 */
class ConfirmPositiveListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	final View.OnClickListener listener;

	ConfirmPositiveListener(ConfirmDialog dialog,
			View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onClick(view);
		String amount = dialog.exchangeEdit.getText().toString().trim();
		try {
			if (TextUtils.isEmpty(amount))
				ToastUtils.showToast(dialog.context, "兑换里程数不能为空");
			else if (Integer.parseInt(amount) == 0)
				ToastUtils.showToast(dialog.context, "兑换里程数不能为0");
			else
				dialog.exchangeCallback.onInput(amount);
		} catch (NumberFormatException e) {
			// The field takes digits only, so the number is too large for an int.
			ToastUtils.showToast(dialog.context, "每次最多可兑换100km");
		}
	}
}
