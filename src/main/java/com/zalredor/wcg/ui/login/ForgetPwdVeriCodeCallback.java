/*
 * Handles the reply to the verification-code request. On success it builds a CountDownButtonHelper
 * over the code button using AppConstants.countdownSeconds, stores it on the activity so onStop
 * can reset it, and starts it. It also switches the button's text color to textview_tip, and
 * ResendCodeCallback restores forget_pwd when the countdown finishes.
 */
package com.zalredor.wcg.ui.login;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.CountDownButtonHelper;

import org.apache.http.Header;

class ForgetPwdVeriCodeCallback extends BaseCallback
{

	final ForgetPwdActivity activity;

	ForgetPwdVeriCodeCallback( ForgetPwdActivity activity, Class respClass )
	{
		super( respClass );
		this.activity = activity;
	}

	public void handleVeriCodeResult( int statusCode, Header[] headers, RegVeriCodeResult resp )
	{
		if ( resp.data.result.equalsIgnoreCase( "fail" ) )
		{
			ToastUtils.showToast( activity, resp.data.msg );
		}
		else
		{
			// A new helper is made for each successful request and replaces any earlier one kept
			// on the activity.
			activity.countDownButton = new CountDownButtonHelper( activity.verifyCodeButton, "重新发送", AppConstants.countdownSeconds, 1 );
			activity.countDownButton.setOnFinishListener( new ResendCodeCallback( this ) );
			activity.countDownButton.start( );
			activity.verifyCodeButton.setTextColor( activity.getResources( ).getColor( R.color.textview_tip ) );
		}
	}

	@Override
	public void onComplete( )
	{
	}

	@Override
	public void onFailure( int statusCode, Header[] headers, String responseString, Throwable throwable )
	{
		ToastUtils.showToast( activity, responseString );
	}

	@Override
	public void onSuccessful( int statusCode, Header[] headers, Object response )
	{
		handleVeriCodeResult( statusCode, headers, ( RegVeriCodeResult )response );
	}
}
