package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Click handler that closes TulipWebViewActivity through exitPage().
 */
class TulipWebRetryListener implements View.OnClickListener {

	final TulipWebViewActivity activity;

	TulipWebRetryListener(TulipWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitPage();
	}
}
