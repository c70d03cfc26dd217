/*
 * Click handler that loads the activity's url field into its webView again, with both reached
 * through the owning TulipBindResultCallback.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class BindReloadClickListener implements View.OnClickListener {

	final TulipBindResultCallback parent;

	BindReloadClickListener(TulipBindResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.webView.loadUrl(parent.activity.url);
	}
}
