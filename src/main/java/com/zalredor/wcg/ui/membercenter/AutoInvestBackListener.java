/*
 * Click handler that sends the auto-invest screen back home by calling returnToHome on the
 * activity it was built with.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class AutoInvestBackListener implements View.OnClickListener {
	final AutoInvestActivity autoInvestActivity;

	AutoInvestBackListener(AutoInvestActivity autoInvestActivity) {
		this.autoInvestActivity = autoInvestActivity;
	}

	@Override
	public void onClick(View v) {
		autoInvestActivity.returnToHome();
	}
}
