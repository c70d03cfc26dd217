package com.zalredor.wcg.prefs;

import android.util.Log;

/**
 * Easy Android logging abstraction
 */
public class Logger {

	/**
	 * Every method is a no-op until this is set to true.
	 */
	public static boolean enabled = false;

	private static String lastMessage = null;

	public static String tag = "WCG_LOG_TAG";

	/**
	 * Log a debugging message.
	 * 
	 * @param msg
	 */
	public static void debug(String msg) {
		if (enabled)
			Log.d(tag, msg);
	}

	/**
	 * Logs an error message and exception.
	 * 
	 * @param msg
	 * @param t
	 */
	public static void error(String msg, Throwable t) {
		if (enabled)
			Log.e(tag, msg, t);
	}

	/**
	 * Logs an error message.
	 * 
	 * @param msg
	 */
	public static void error(String msg) {
		if (enabled)
			Log.e(tag, msg);
	}

}
