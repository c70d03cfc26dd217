/*
 * Handles the server reply to the logout request that LogoutClickListener sends, and uses that
 * listener's activity for toasts and navigation. A failed HTTP call shows the response text in a
 * toast. A successful reply is cast to LoginOutResultResp and passed to handleResult. handleResult
 * either shows the server's message, or logs the user out locally, refreshes the home fragment and
 * moves to LoginActivity.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.content.Intent;
import android.widget.Toast;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.LoginOutResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.home.WCGHomeActivity;
import com.zalredor.wcg.ui.login.LoginActivity;

import org.apache.http.Header;

class LogoutCallback extends BaseCallback {
    final LogoutClickListener listener;

    LogoutCallback(LogoutClickListener listener, Class respClass) {
        super(respClass);
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        ToastUtils.showToast(listener.activity, responseString);
    }

    public void handleResult(int statusCode, Header[] headers,
            LoginOutResultResp response) {
        final GestureVerifyActivity activity = listener.activity;
        // A result of "fail" in any letter case keeps the user logged in and shows data.msg in a
        // long toast. Any other result is treated as a successful logout.
        if(response.data.result.equalsIgnoreCase("fail")){
            ToastUtils.showToastWithDuration(activity, response.data.msg, Toast.LENGTH_LONG);
        }else{
        	UserDbManager.getInstance().logout();
        	try{
        		 // The home fragment is looked up by the tag "WCGHomeActivity" only when
        		 // MainActivity is the bottom activity, so that its home data can be reloaded.
        		 if(ActivityStack.getInstance().getBottomActivity().getClass().getName().equals(MainActivity.class.getName())){
        	        	WCGHomeActivity homeFragment = (WCGHomeActivity) ((MainActivity)ActivityStack.getInstance().getBottomActivity())
        						.getSupportFragmentManager().findFragmentByTag("WCGHomeActivity");
        	        	homeFragment.requestHomeData();
        	        }
        	}catch(Exception e){
        		// The return inside catch does not skip finally. If the lookup or refresh throws,
        		// for example because no fragment has that tag, the stack is still unwound to main
        		// and LoginActivity still opens.
        		return;
        	}
        	finally{
        		 ActivityStack.getInstance().finishActivitiesToMain();
             	 Intent intent = new Intent(activity,LoginActivity.class);
                 activity.startActivity(intent);
                 activity.closeActivity(activity);
        	}
        }
    }

	@Override
	public void onComplete() {
	}

	@Override
	public void onSuccessful(int statusCode, Header[] headers,
			Object response) {
		// The cast depends on the respClass passed at construction being LoginOutResultResp, as
		// LogoutClickListener supplies.
		handleResult(statusCode, headers, (LoginOutResultResp) response);
	}

}
