/*
 * Closes ForgetPwdTwoActivity when the success dialog's OK button is pressed, reaching it through
 * the ForgetPwdResetCallback that built the dialog.
 */
package com.zalredor.wcg.ui.login;

import android.view.View;

class DialogOkClickListener implements View.OnClickListener
{

	final ForgetPwdResetCallback owner;

	DialogOkClickListener( ForgetPwdResetCallback callback )
	{
		owner = callback;
	}

	@Override
	public void onClick( View v )
	{
		owner.activity.closeActivity( owner.activity );
	}
}
