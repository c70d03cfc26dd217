/*
 * Runs exitPage on the activity it was built with, once for each tap on the view it is attached
 * to; it keeps no state of its own.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Click handler that closes TulipWebViewActivity through exitPage().
 */
class TulipWebBackListener implements View.OnClickListener {

	final TulipWebViewActivity activity;

	TulipWebBackListener(TulipWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitPage();
	}
}
