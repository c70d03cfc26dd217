/*
 * Handles the reply to the phone-and-code check from ForgetPwdActivity. On success it starts
 * ForgetPwdTwoActivity with the trimmed phone as the "mobile" extra and closes the first screen. A
 * "fail" result or a transport failure only toasts the message, leaving the user on the form.
 */
package com.zalredor.wcg.ui.login;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.ForgetPwdResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class ForgetPwdStepCallback extends BaseCallback
{

	final ForgetPwdActivity activity;

	ForgetPwdStepCallback( ForgetPwdActivity activity, Class respClass )
	{
		super( respClass );
		this.activity = activity;
	}

	public void handleStepResult( int statusCode, Header[] headers, ForgetPwdResp resp )
	{
		if ( resp.data.result.equalsIgnoreCase( "fail" ) )
		{
			ToastUtils.showToast( activity, resp.data.msg );
		}
		else
		{
			Intent intent = new Intent( activity, ForgetPwdTwoActivity.class );
			// The phone is read from the field when the reply arrives, not taken from the request,
			// so it is whatever the field holds at that moment.
			intent.putExtra( "mobile", activity.phoneEdit.getText( ).toString( ).trim( ) );
			activity.startActivity( intent );
			activity.closeActivity( activity );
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
		handleStepResult( statusCode, headers, ( ForgetPwdResp )response );
	}
}
