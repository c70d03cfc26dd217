/*
 * Reports whether a network is available and, when it is not, closes the loading dialog of the
 * latest BaseFragmentActivity.
 */
package com.zalredor.wcg.prefs;

import android.app.Service;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalredor.wcg.Base.BaseFragmentActivity;

public class NetworkUtils {

	public static boolean isNetworkAvailable() {
		boolean status = true;
		ConnectivityManager conn = (ConnectivityManager) BaseFragmentActivity.instance.getSystemService(Service.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		// Needs BaseFragmentActivity.instance to be set; with no network, the dialog is dismissed
		// before returning false.
		if (netInfo == null || !netInfo.isAvailable()) {
			BaseFragmentActivity.instance.dismissLoading();
			status = false;
		}

		return status;
	}

}
