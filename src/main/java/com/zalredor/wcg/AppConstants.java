/*
 * Holds app-wide settings: login keys for social platforms, the clienttype value sent with
 * requests, the countdown length, and page URLs built on ApiUrls.baseUrl.
 */
package com.zalredor.wcg;

import com.zalredor.wcg.net.ApiUrls;

/**
 * Constant values used in this app.
 */
public final class AppConstants {

	public static String qqAppId = "YOUR_QQ_APP_ID";
	public static String qqAppKey = "YOUR_QQ_APP_KEY";
	
	public static String wechatAppId = "YOUR_WECHAT_APP_ID";
	public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
	
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	public static String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";

	/**
	 * 请求参数 clienttype 的值
	 */
	public static String platform = "ANDROID";
	
	public static int countdownSeconds = 60;//倒计时时间
	
	/**
	 * These final URLs are built once, when the class initializes, so a later assignment to
	 * platform does not change tulipUrl; with the default, it ends in clienttype=ANDROID.
	 */
	public static final String expressInfoUrl = ApiUrls.baseUrl + "/template/default/help/express_info.html";
	public static final String inviteUrl = ApiUrls.baseUrl + "/app/userInvite";
	public static final String tulipUrl = ApiUrls.baseUrl + "/app/tulip?clienttype=" + AppConstants.platform;
}
