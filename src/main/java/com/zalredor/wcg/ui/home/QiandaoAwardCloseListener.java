package com.zalredor.wcg.ui.home;

import android.view.View;

/**
 * Close button handler of the award dialog; it reads rs_type from the last lottery result, which
 * must be loaded before any click.
 */
class QiandaoAwardCloseListener implements View.OnClickListener
{

	final QiandaoWebViewActivity activity;

	QiandaoAwardCloseListener( QiandaoWebViewActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		if( "202".equalsIgnoreCase( activity.lotteryResult.data.content.rs_type ) )
		{
			activity.showAwardDialog( );
		}
		else if( "203".equalsIgnoreCase( activity.lotteryResult.data.content.rs_type ) )
		{
			activity.showPrizeDialog( );
		}
		else
		{
			activity.lotteryHelper.register( );
		}
	}
}
