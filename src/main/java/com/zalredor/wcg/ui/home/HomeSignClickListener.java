/*
 * Opens the sign page for a logged-in user. Otherwise it starts LoginActivity for a result with
 * request code 10 and a "result" extra, which LoginActivity uses to set fromResult.
 */
package com.zalredor.wcg.ui.home;

import android.content.Intent;
import android.view.View;

import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.login.LoginActivity;

class HomeSignClickListener implements View.OnClickListener
{

	final WCGHomeActivity activity;

	HomeSignClickListener( WCGHomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		if ( UserDbManager.getInstance( ).isLoggedIn( ) )
		{
			activity.openSignPage( );
		}
		else
		{
			Intent intent = new Intent( );
			intent.setClass( activity.getActivity( ), LoginActivity.class );
			intent.putExtra( "result", "forResult" );
			activity.startActivityForResult( intent, 10 );
		}
	}
}
