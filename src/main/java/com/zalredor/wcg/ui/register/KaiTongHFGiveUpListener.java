/*
 * Positive button of the give-up dialog raised by KaiTongHFBackListener; it closes
 * KaiTongHFWebViewActivity, reached through the parent listener's activity field.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

class KaiTongHFGiveUpListener implements View.OnClickListener {

	final KaiTongHFBackListener parentListener;

	KaiTongHFGiveUpListener(KaiTongHFBackListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("ok");
		parentListener.activity
				.closeActivity(parentListener.activity);

	}

}
