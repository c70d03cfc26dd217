/*
 * Holds shared static server settings: the stored server address with a built-in fallback, a
 * time-based expiry check, and the current host chosen from preferences.
 */
package com.zalredor.wcg.tools;

import android.text.TextUtils;

import com.zalredor.wcg.WCGApplication;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.PreferenceUtils;

public class ServerConfig {

	/**
	 * The expiry window in milliseconds, 60000 by default.
	 */
	public static int timeout = 60 * 1000;
	public static long lastUpdateTime = 0;
	public static String host = "";

	public static String getServerIp() {
		String serverIp = PreferenceUtils.getString(WCGApplication.getInstance().getApplicationContext(), "serverip");
		if(TextUtils.isEmpty(serverIp)) {
			serverIp = "http://203.0.113.10:9008";
		}
		return serverIp;
	}
	
	public static void setServerIp(String ip) {
		PreferenceUtils.putString(WCGApplication.getInstance().getApplicationContext(), "serverip", ip);
	}

	public static boolean isExpired() {

		// 检测过期
		long currentTime = System.currentTimeMillis();

		// The comparison is strictly greater; while lastUpdateTime is still 0, any current time
		// counts as expired.
		return ((currentTime - lastUpdateTime) > timeout);

	}

	public static void refreshHost() {

		long currentTime = System.currentTimeMillis();

		// The timestamp advances only after a full window has passed, but host is reloaded on
		// every call.
		if (currentTime - lastUpdateTime >= timeout) {
			lastUpdateTime = currentTime;
		}
		host = getServerIp();

	}

	public static void applyHttpSwitch() {
		String httpUrl = PreferenceUtils.getString(WCGApplication
				.getInstance().getApplicationContext(), "switch_http");
		Logger.debug("UM HTTP = " + httpUrl);
		// An empty switch preference falls back to the base API URL.
		if (TextUtils.isEmpty(httpUrl)) {
			host = ApiUrls.baseUrl;
		} else {
			host = httpUrl;
		}
	}


}
