package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * Confirm in the already-bound dialog: reloads the bind page url.
 */
class BindReloadClickListener implements View.OnClickListener {

	final TulipBindCallback2 parent;

	BindReloadClickListener(TulipBindCallback2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.webView.loadUrl(parent.activity.url);
	}
}
