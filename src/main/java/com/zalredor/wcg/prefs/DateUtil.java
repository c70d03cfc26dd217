package com.zalredor.wcg.prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in milliseconds (the server sends seconds, callers multiply by 1000).
 */
public class DateUtil {

	public static final String DATE_FORMAT = "yyyy-MM-dd";

	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

	/**
	 * Date and time, e.g. "2015-06-01 14:30".
	 */
	public static String formatDate(long millis) {
		return formatDate(millis, DATE_TIME_FORMAT);
	}

	public static String formatDate(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
