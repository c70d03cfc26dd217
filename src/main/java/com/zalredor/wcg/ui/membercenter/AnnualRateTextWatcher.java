/*
 * Keeps the rate field of JiSuanQiActivity at 100 or below with at most two decimals, and calls
 * calculate after each accepted change.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

class AnnualRateTextWatcher implements TextWatcher {

	final JiSuanQiActivity activity;

	private EditText editText;

	AnnualRateTextWatcher(JiSuanQiActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	/**
	 * A value of 100 or less triggers calculate, and a larger value loses one character. Without a
	 * dot, or with the dot first, the third character goes, so "150" becomes "15". With a later
	 * dot the fifth character goes, so "100.5" becomes "100.". Editing s runs this watcher again
	 * on the shortened text.
	 */
	public void afterTextChanged(Editable s) {
		try {
			String text = s.toString();
			if (!TextUtils.isEmpty(text)) {
				if (text.indexOf(".") <= 0) {
					if (Float.parseFloat(text) <= 100) {
						activity.calculate();
					} else {
						s.delete(2, 3);
					}
				} else {
					if (Float.parseFloat(text) <= 100) {
						activity.calculate();
					} else {
						s.delete(4, 5);
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Trims to two decimals, so "3.456" becomes "3.45". A lone "." becomes "0.", and a leading
	 * zero not followed by a dot reduces the text to "0", so "05" becomes "0".
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			CharSequence temp = s;
			if (temp.toString().contains(".")) {
				if (temp.length() - 1 - temp.toString().indexOf(".") > 2) {
					temp = temp.toString().subSequence(0,
							temp.toString().indexOf(".") + 3);
					editText.setText(temp);
					editText.setSelection(temp.length());
				}
			}

			if (temp.toString().trim().equals(".")) {
				temp = "0" + temp;
				editText.setText(temp);
				editText.setSelection(2);
			}

			if (temp.toString().startsWith("0")
					&& temp.toString().trim().length() > 1) {
				if (!temp.toString().substring(1, 2).equals(".")) {
					editText.setText(temp.subSequence(0, 1));
					editText.setSelection(1);
					return;
				}
			}
		} catch (Exception e) {

		}
	}
}
