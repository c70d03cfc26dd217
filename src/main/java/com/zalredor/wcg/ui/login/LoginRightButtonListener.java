/*
 * Closes the login screen when the title's right button is tapped, using the activity's own
 * closeActivity.
 */
package com.zalredor.wcg.ui.login;

import android.view.View;

class LoginRightButtonListener implements View.OnClickListener
{

	final LoginActivity activity;

	LoginRightButtonListener( LoginActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		activity.closeActivity( activity );
	}
}
