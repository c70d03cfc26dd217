/*
 * Positive-button handler for the success dialog built in ExchangeTulipCallback; its onClick body
 * is empty.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ExchangeDialogClickListener implements View.OnClickListener {

	final ExchangeTulipCallback parent;

	ExchangeDialogClickListener(ExchangeTulipCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
	}
}
