package com.zalredor.wcg.ui.membercenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the results whenever the amount or the period changes.
 */
class CalcTextWatcher implements TextWatcher {

	final JiSuanQiActivity activity;

	CalcTextWatcher(JiSuanQiActivity jisuanqiactivity) {
		activity = jisuanqiactivity;
	}

	public void afterTextChanged(Editable s) {
		activity.calculate();
	}

	public void beforeTextChanged(CharSequence s, int i, int j, int k) {
	}

	public void onTextChanged(CharSequence s, int i, int j, int k) {
	}
}
