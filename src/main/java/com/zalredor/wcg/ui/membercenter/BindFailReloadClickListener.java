/*
 * Click handler that reloads the activity's webView with the activity's url field, both reached
 * through the TulipBindResultCallback that created it.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class BindFailReloadClickListener implements View.OnClickListener {

	final TulipBindResultCallback parent;

	BindFailReloadClickListener(TulipBindResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.webView.loadUrl(parent.activity.url);
	}
}
