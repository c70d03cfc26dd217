package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Confirm in the generic bind-failure dialog: reloads url to retry.
 */
class BindFailReloadClickListener implements View.OnClickListener {

	final TulipBindCallback2 parent;

	BindFailReloadClickListener(TulipBindCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.webView.loadUrl(parent.activity.url);
	}
}
