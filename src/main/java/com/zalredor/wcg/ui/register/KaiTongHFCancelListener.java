/*
 * Negative button of the give-up dialog; its click runs no code of its own, so
 * KaiTongHFWebViewActivity stays open.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

class KaiTongHFCancelListener implements View.OnClickListener {

	final KaiTongHFBackListener parentListener;

	KaiTongHFCancelListener(KaiTongHFBackListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {

	}

}
