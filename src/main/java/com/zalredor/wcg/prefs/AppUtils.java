package com.zalredor.wcg.prefs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalredor.wcg.WCGApplication;

/**
 * Device and app version texts sent with login requests and put in feedback mails.
 */
public class AppUtils {

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The installed versionCode, so each new version shows the welcome pages once.
	 */
	public static String getVersionKey(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : String.valueOf(info.versionCode);
	}

	/**
	 * 设备名称, e.g. "Xiaomi MI 4LTE"
	 */
	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * 客户端信息: system and app version, e.g. "Android 4.4.2;1.2.0"
	 */
	public static String getClientInfo() {
		PackageInfo info = getPackageInfo(WCGApplication.getInstance());
		return "Android " + Build.VERSION.RELEASE + ";" + (info == null ? "" : info.versionName);
	}

	public static String getDeviceInfo() {
		return "设备型号：" + getDeviceName() + "\n系统版本：Android " + Build.VERSION.RELEASE
				+ " (API " + Build.VERSION.SDK_INT + ")";
	}

	public static String getAppInfo() {
		PackageInfo info = getPackageInfo(WCGApplication.getInstance());
		return "应用版本：" + (info == null ? "" : info.versionName + " (" + info.versionCode + ")");
	}
}
