/*
 * Click handler holding a TulipDataActivity whose onClick body is empty, so clicking runs no code
 * of its own.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class TulipExchangeCancelClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	TulipExchangeCancelClickListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
