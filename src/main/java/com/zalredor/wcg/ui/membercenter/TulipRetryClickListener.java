/*
 * Click handler that calls TulipDataActivity.exchange(), starting the exchange flow again from the
 * activity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class TulipRetryClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	TulipRetryClickListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.exchange();
	}
}
