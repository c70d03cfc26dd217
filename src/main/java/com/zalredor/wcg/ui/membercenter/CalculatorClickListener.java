/*
 * Click listener that sends JiSuanQiActivity back through goBack on any click.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class CalculatorClickListener implements View.OnClickListener {

	final JiSuanQiActivity activity;

	CalculatorClickListener(JiSuanQiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.goBack();
	}
}
