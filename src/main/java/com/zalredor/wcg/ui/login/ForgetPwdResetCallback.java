/*
 * Handles the reply to the new-password request from ForgetPwdTwoActivity. A "fail" result or a
 * transport failure only toasts the message. Any other result shows a dialog that can't be
 * cancelled, and its OK button closes the activity through DialogOkClickListener.
 */
package com.zalredor.wcg.ui.login;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.ForgetPwdResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;

import org.apache.http.Header;

class ForgetPwdResetCallback extends BaseCallback
{

	final ForgetPwdTwoActivity activity;

	ForgetPwdResetCallback( ForgetPwdTwoActivity activity, Class respClass )
	{
		super( respClass );
		this.activity = activity;
	}

	public void handleResetResult( int statusCode, Header[] headers, ForgetPwdResp resp )
	{
		// The match ignores case, so "FAIL" is a failure too, and any other value counts as
		// success.
		if ( resp.data.result.equalsIgnoreCase( "fail" ) )
		{
			ToastUtils.showToast( activity, resp.data.msg );
		}
		else
		{
			( new AlertDialogBuilder( activity ) ).create( ).setTitle( "忘记密码" ).setMessage( "恭喜您，密码成功找回" )
			        .setPositiveButton( "确定", new DialogOkClickListener( this ) ).setCancelable( false ).show( );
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
		handleResetResult( statusCode, headers, ( ForgetPwdResp )response );
	}
}
