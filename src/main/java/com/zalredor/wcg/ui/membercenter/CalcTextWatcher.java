/*
 * Watches text fields but never reads or edits their text. Only the after-change callback acts,
 * and the other two stay empty.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the results whenever the amount or the period changes.
 */
class CalcTextWatcher implements TextWatcher {

	final JiSuanQiActivity activity;

	CalcTextWatcher(JiSuanQiActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		// This also runs when a field is cleared, so calculate is reached with empty input too.
		activity.calculate();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
