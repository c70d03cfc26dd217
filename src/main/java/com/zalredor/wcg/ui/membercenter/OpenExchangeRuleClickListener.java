/*
 * Click handler that opens the exchange rule page by starting TulipExchangeRuleWebView with an
 * explicit intent from the TulipDataActivity, carrying no extras.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.view.View;

class OpenExchangeRuleClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	OpenExchangeRuleClickListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TulipExchangeRuleWebView.class);
		activity.startActivity(intent);
	}
}
