/*
 * Forwards a click to WCGHomeActivity.onRefresh, so a button can start the same work as that
 * method.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener
{

	final WCGHomeActivity activity;

	HomeRefreshClickListener( WCGHomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		activity.onRefresh( );
	}
}
