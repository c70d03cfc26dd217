/*
 * Passes name, phone and address, as submitted through WebViewCallback, straight to
 * QiandaoWebViewActivity.submitAddress in the same order.
 */
package com.zalredor.wcg.ui.home;

import com.zalredor.wcg.tools.dialog.WebViewCallback;

class QiandaoWebCallback implements WebViewCallback
{

	final QiandaoWebViewActivity activity;

	QiandaoWebCallback( QiandaoWebViewActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onSubmit( String name, String phone, String address )
	{
		activity.submitAddress( name, phone, address );
	}
}
