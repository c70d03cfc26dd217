/*
 * Click handler holding a TulipDataActivity whose onClick body is empty, so a click runs no code
 * of its own.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class NoOpTulipClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	NoOpTulipClickListener(TulipDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}
}
