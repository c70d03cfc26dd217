/*
 * Hosts the sign-in lottery page from the sign extra in a web view, and lets the user draw by
 * shaking the device. The URL gets the same login-token query as the other web pages. When a token
 * is present, a date_nouse value taken from the current time is added as well. onResume creates a
 * ShakeDetector, and a shake unregisters it and requests a draw. handleLotteryResult turns the
 * result code into a dialog, reading prize details from lotteryResult, and submitAddress sends the
 * winner's contact details. onDestroy wipes web caches and cookies.
 */
package com.zalredor.wcg.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.WCGApplication;
import com.zalredor.wcg.net.api.HomeRequests;
import com.zalredor.wcg.net.response.home.SignLotteryAddrResp;
import com.zalredor.wcg.net.response.home.SignLotteryResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.NativeRouter;
import com.zalredor.wcg.tools.OnShakeListener;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.ShakeDetector;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.tools.dialog.AwardAddressDialog;
import com.zalredor.wcg.tools.dialog.AwardDialog;
import com.zalredor.wcg.tools.dialog.MessageDialog;
import com.zalredor.wcg.tools.dialog.PrizeDialog;

import java.util.Date;

public class QiandaoWebViewActivity extends BaseWebViewFragementActivity
		implements OnShakeListener {
	ProgressWebView webView;
	String url;
	private String token;
	private String queryString;
	ShakeDetector lotteryHelper;
	SignLotteryResp lotteryResult;
	AwardAddressDialog awardDialog;
	/**
	 * Nothing in this class sets this to false, so every onResume builds a new ShakeDetector and
	 * registers this activity on it.
	 */
	private boolean needInit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiandao_web_view);
		registerActivity(this);
		Intent intent = getIntent();
		url = intent.getStringExtra("sign");
		token = UserDbManager.getInstance().getUser().token;
		// With a token, a date_nouse parameter holding the current Date text is added, so loads in
		// different seconds get different URLs. The branch without a token omits it and
		// concatenates the raw token, which may be null or empty.
		if (!TextUtils.isEmpty(token)) {

			queryString = "logintoken="
					+ Base64.encodeToString(token.getBytes(), Base64.NO_WRAP)
					+ "&clienttype=" + AppConstants.platform.toLowerCase()
					+ "&wcgvcode=" + getVersionCode() + "&date_nouse="
					+ new Date().toString();
		} else {
			queryString = "logintoken=" + token + "&clienttype="
					+ AppConstants.platform.toLowerCase() + "&wcgvcode="
					+ getVersionCode();
		}
		if (!TextUtils.isEmpty(url)) {
			Logger.debug(url);
			if (url.contains("?")) {
				url += "&" + queryString;
			} else {
				url += "?" + queryString;
			}
		}

		initWebView();
	}

	/**
	 * Needs lotteryResult to hold a finished draw, because the draw value comes from it. The
	 * loading dialog is shown on the shared BaseFragmentActivity.instance before the request is
	 * sent.
	 */
	final void submitAddress(String name, String phone, String address) {
		BaseFragmentActivity.instance.showLoadingDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("draw", lotteryResult.data.content.draw);
		requestParams.put("username", name);
		requestParams.put("mobile", phone);
		requestParams.put("address", address);
		HomeRequests.getSignLotteryAddr(QiandaoWebViewActivity.this, requestParams,
				new SignLotteryAddrCallback(QiandaoWebViewActivity.this, SignLotteryAddrResp.class));
	}

	/**
	 * Calls stopAll on the detector before any sound plays, then chooses by code. 101 and 200 play
	 * the no-match sound and show a message dialog. 201, 202 and 203 play the match sound and show
	 * an award dialog built from lotteryResult. A null, empty or unknown code shows nothing.
	 */
	void handleLotteryResult(String resultType) {
		lotteryHelper.stopAll();
		if (!TextUtils.isEmpty(resultType)) {
			switch (resultType) {
			case "101":
				lotteryHelper.playNoMatchSound();
				new MessageDialog(this).builder().setMsg("没有抽奖机会了").setCancelable(false)
						.setPositiveButton(new QiandaoNoChanceOkListener(this)).show();
				break;
			case "200":
				lotteryHelper.playNoMatchSound();
				new MessageDialog(this).builder().setMsg("好可惜~").setCancelable(false)
						.setPositiveButton(new QiandaoNoPrizeOkListener(this)).show();
				break;
			case "201":
			case "202":
			case "203":
				lotteryHelper.playMatchSound();
				new AwardDialog(this).builder().setCancelable(false).setTitle("呀~快看!")
						.setImageUrl(lotteryResult.data.content.award_img)
						.setAwardName(lotteryResult.data.content.award_name)
						.setNegativeButton(new QiandaoAwardCloseListener(this))
						.setPositiveButton(new QiandaoAwardOkListener(this)).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Makes this activity the shake listener, so onShake is where a draw begins.
	 */
	private void initLotteryHelper() {
		lotteryHelper = new ShakeDetector(this);
		lotteryHelper.setShakeListener(this);
	}

	private void initWebView() {
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.qiandao_choujiang));
		titleView.setLeftButtonImg(R.drawable.btn_back);

		titleView
				.setLeftButtonListener(new QiandaoBackClickListener(this));
		webView = (ProgressWebView) findViewById(R.id.webView);
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);// 启用内置缩放装置
		webSettings.setAppCacheEnabled(false);
		webSettings.setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		disableZoomControls(webSettings, false);
		webView.setWebViewClient(new QiandaoWebViewClient(this));

	}

	/**
	 * Unlike handleBack in HomeWebViewActivity, this closes the activity without stepping back
	 * through web history.
	 */
	final void goBack() {
		closeActivity(this);
	}

	private void requestLottery() {
		BaseFragmentActivity.instance.showLoadingDialog();
		RequestParams requestParams = new RequestParams();
		HomeRequests.getSignLottery(QiandaoWebViewActivity.this, requestParams,
				new SignLotteryCallback(QiandaoWebViewActivity.this, SignLotteryResp.class));
	}

	/**
	 * Uses only award_name from lotteryResult. Its button is handled by QiandaoRetryClickListener.
	 */
	final void showPrizeDialog() {
		new PrizeDialog(this).builder().setCancelable(false).setAwardName(lotteryResult.data.content.award_name)
				.setPositiveButton(new QiandaoRetryClickListener(this)).show();
	}

	/**
	 * The dialog is kept in the package-visible awardDialog field before it is shown. Its submit,
	 * close and web callbacks all receive this activity.
	 */
	final void showAwardDialog() {
		awardDialog = new AwardAddressDialog(this).builder().setCancelable(false)
				.setAwardName(lotteryResult.data.content.award_name)
				.setPositiveButton(new QiandaoAddressSubmitListener(this))
				.setNegativeButton(new QiandaoAddressCloseListener(this))
				.setCallback(new QiandaoWebCallback(this));
		awardDialog.show();
	}

	@Override
	public void onShake() {
		Logger.debug("shake-----------");
		lotteryHelper.unregister();

		requestLottery();
	}

	/**
	 * Same lookup as in HomeWebViewActivity, again through BaseFragmentActivity.instance. The
	 * result depends on getPackageInfo succeeding, because packageInfo is otherwise null.
	 */
	public int getVersionCode() {
		PackageManager pm = BaseFragmentActivity.instance.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(BaseFragmentActivity.instance.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return packageInfo.versionCode;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NativeRouter.getInstance().onActivityResult(this, requestCode,
				resultCode, data, webView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs whether the window callback is a Dialog, for debugging only.
		Logger.debug("isDialog = " + (getWindow().getCallback() instanceof Dialog));
		if (needInit) {
			initLotteryHelper();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops shake detection while the activity is paused. The next onResume replaces the
		// detector with a new one.
		if(lotteryHelper!=null)
		lotteryHelper.unregister();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the web view cache, deletes the WebView.db and WebViewCache.db databases and
		// switches to no-cache mode. It then removes all cookies from the app-wide CookieManager
		// and syncs, which affects every web view in the app, not only this one.
		webView.clearCache(true);
		getApplicationContext().deleteDatabase("WebView.db");
        getApplicationContext().deleteDatabase("WebViewCache.db");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        CookieSyncManager.createInstance(WCGApplication.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
	}

}
