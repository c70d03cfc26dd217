/*
 * Click handler that writes a debug log entry and then closes the TiXianWebViewActivity by passing
 * it to its own closeActivity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

class ConfirmClickListener implements View.OnClickListener {

	final TiXianWebViewActivity activity;

	ConfirmClickListener(TiXianWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("ok");
		activity.closeActivity(activity);
	}
}
