package com.zalredor.wcg.ui.login;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.ForgetPwdResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class ForgetPwdStepCallback extends BaseCallback
{

	final ForgetPwdActivity activity;

	ForgetPwdStepCallback( ForgetPwdActivity forgetpwdactivity, Class class1 )
	{
		super( class1 );
		activity = forgetpwdactivity;
	}

	public void handleStepResult( int statusCode, Header[] headers, ForgetPwdResp forgetpwdresp )
	{
		if ( forgetpwdresp.data.result.equalsIgnoreCase( "fail" ) )
		{
			ToastUtils.showToast( activity, forgetpwdresp.data.msg );
		}
		else
		{
			Intent intent = new Intent( activity, ForgetPwdTwoActivity.class );
			// The number is read from the field again and trimmed the same way as for the request.
			intent.putExtra( "mobile", activity.phoneEdit.getText( ).toString( ).trim( ) );
			activity.startActivity( intent );
			// This step is closed once step two has been started.
			activity.closeActivity( activity );
		}
	}

	@Override
	public void onComplete( )
	{
	}

	@Override
	public void onFailure( int statusCode, Header[] headers, String s, Throwable throwable )
	{
		ToastUtils.showToast( activity, s );
	}

	@Override
	public void onSuccessful( int i, Header[] headers, Object obj )
	{
		handleStepResult( i, headers, ( ForgetPwdResp )obj );
	}
}
