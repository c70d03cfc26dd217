/*
 * Keeps the withdrawal amount field a well-formed decimal while the user types. It rewrites
 * amountEt and moves the cursor whenever the text breaks one of three rules. Later checks use the
 * already corrected text.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalredor.wcg.prefs.Logger;

class TiXianAmountTextWatcher implements TextWatcher {
	final TiXianActivity tiXianActivity;

	TiXianAmountTextWatcher(TiXianActivity tiXianActivity) {
		this.tiXianActivity = tiXianActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		Logger.error("afterTextChanged--------------->");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Logger.error("beforeTextChanged--------------->");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.error("onTextChanged--------------->");
		// 最多保留两位小数
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				// Example: "12.345" has 6 - 1 - 2 = 3 digits after the point. It is cut to
				// "12.34", and the cursor moves to the end.
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				this.tiXianActivity.amountEt.setText(s);
				this.tiXianActivity.amountEt.setSelection(s.length());
			}
		}
		// 以小数点开头时前面补0
		if (s.toString().trim().equals(".")) {
			// A lone "." becomes "0." and the cursor is placed after the point.
			s = "0" + s;
			this.tiXianActivity.amountEt.setText(s);
			this.tiXianActivity.amountEt.setSelection(2);
		}

		// 0后面只能跟小数点
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				// Example: "05" is reset to "0", while "0.5" passes unchanged.
				this.tiXianActivity.amountEt.setText(s.subSequence(0, 1));
				this.tiXianActivity.amountEt.setSelection(1);
			}
		}
	}
}
