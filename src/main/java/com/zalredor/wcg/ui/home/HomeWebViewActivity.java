/*
 * Shows the page given in the homepic_url extra inside a ProgressWebView, with homepic_title as
 * its title. onCreate appends a query carrying the user's login token, the lower-cased platform
 * name and the app's version code. initViews then sets up the title bar and the web view and loads
 * the URL. Back navigation, from the title button or the hardware key, first steps back through
 * web history and then closes the activity. Activity results are passed to NativeRouter together
 * with the web view.
 */
package com.zalredor.wcg.ui.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.NativeRouter;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;

public class HomeWebViewActivity extends BaseWebViewFragementActivity {
	ProgressWebView webView;
	private String url;
	private String title;
	private String token;
	private String query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_web_view);
		registerActivity(this);
		Intent intent = getIntent();
		url = intent.getStringExtra("homepic_url");
		token = UserDbManager.getInstance().getUser().token;
		// A non-empty token is Base64-encoded without line breaks. Otherwise the raw value is
		// concatenated, so a null token becomes the text "null" and an empty one leaves logintoken
		// blank.
		if (!TextUtils.isEmpty(token)) {

			query = "logintoken="
					+ Base64.encodeToString(token.getBytes(), Base64.NO_WRAP)
					+ "&clienttype=" + AppConstants.platform.toLowerCase()
					+ "&wcgvcode=" + getVersionCode();

		} else {
			query = "logintoken=" + token + "&clienttype="
					+ AppConstants.platform.toLowerCase() + "&wcgvcode="
					+ getVersionCode();
		}

		// The query is joined with & when the URL already contains ? and with ? otherwise, so
		// page?a=1 becomes page?a=1&logintoken=... A null or empty URL is left unchanged.
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("?")) {
				url += "&" + query;
			} else {
				url += "?" + query;
			}
		}
		title = intent.getStringExtra("homepic_title");

		initViews();
	}

	private void initViews() {

		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(title);
		titleView.setLeftButtonImg(R.drawable.btn_back);

		titleView
				.setLeftButtonListener(new HomeWebViewBackClickListener(HomeWebViewActivity.this));
		webView = (ProgressWebView) findViewById(R.id.webView);
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);// 启用内置缩放装置
		webSettings.setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		disableZoomControls(webSettings, false);
		webView.setWebViewClient(new HomeWebViewClient(HomeWebViewActivity.this));

	}

	/**
	 * Steps back in the web view's history when there is any, and otherwise closes this activity.
	 * This is the same rule onKeyDown applies to the back key.
	 */
	final void handleBack() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			closeActivity(this);
		}
	}

	/**
	 * Reads the package info through the shared BaseFragmentActivity.instance rather than this
	 * activity. packageInfo stays null if the lookup throws, so the result depends on that lookup
	 * succeeding.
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

	/**
	 * Left empty so that the default finish does not run here. onKeyDown already consumes every
	 * back key press.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every back key press, whether it navigated web history or closed the
		// activity. All other keys are passed to the superclass.
		if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
				&& webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity(HomeWebViewActivity.this);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	
}
