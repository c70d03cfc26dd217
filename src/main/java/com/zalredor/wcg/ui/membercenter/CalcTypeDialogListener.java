/*
 * Handles the calculation-type dialog of JiSuanQiActivity. Item taps only record the chosen index.
 * The positive button applies it, setting refundType to "0" for item 0 and "1" for any other item.
 * The negative button dismisses the dialog.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.DialogInterface;

class CalcTypeDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final JiSuanQiActivity activity;

	private int selectedItem;

	public CalcTypeDialogListener(JiSuanQiActivity activity, int item) {
		this.activity = activity;
		selectedItem = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item taps give which >= 0, while dialog buttons give negative constants, so the two
		// cases never overlap.
		if (which >= 0) {
			selectedItem = which;
		} else if (which == DialogInterface.BUTTON_POSITIVE) {
			if (selectedItem == 0) {
				// Inputs are cleared and the labels switched only when the type actually changes.
				// Choosing the current type again keeps what the user typed.
				if (!activity.refundType.equalsIgnoreCase("0")) {
					activity.investMoney.setText("");
					activity.annualRateInput.setText("");
					activity.investCount.setText("");
					activity.refundTypeText.setText("\u5230\u671F\u672C\u606F");
					activity.investCountLabel.setText("\u6295\u8D44\u5929\u6570");
					activity.investCount.setHint("\u8BF7\u8F93\u5165\u6295\u8D44\u5929\u6570");
					activity.investCountUnit.setText("\u5929");
				}
				activity.refundType = "0";
			} else {
				if (!activity.refundType.equalsIgnoreCase("1")) {
					activity.investMoney.setText("");
					activity.annualRateInput.setText("");
					activity.investCount.setText("");
					activity.refundTypeText
							.setText("\u7B49\u989D\u672C\u606F/\u6309\u6708\u4ED8\u606F");
					activity.investCountLabel.setText("\u6295\u8D44\u671F\u6570");
					activity.investCount.setHint("\u8BF7\u8F93\u5165\u6295\u8D44\u671F\u6570");
					activity.investCountUnit.setText("\u6708");
				}
				activity.refundType = "1";
			}
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		}
	}
}
