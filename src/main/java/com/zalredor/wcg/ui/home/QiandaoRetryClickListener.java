package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoRetryClickListener implements View.OnClickListener
{

	final QiandaoWebViewActivity activity;

	QiandaoRetryClickListener( QiandaoWebViewActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		// Listens for shakes again, so the retry runs from the beginning.
		activity.lotteryHelper.register( );
	}
}
