/*
 * Shows one page in a ProgressWebView with JavaScript turned on, and sends its link clicks through
 * ActivityWebViewClient. Activity results go to NativeRouter together with the same WebView, so
 * the router can act on the page.
 */
package com.zalredor.wcg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalredor.wcg.prefs.NativeRouter;
import com.zalredor.wcg.tools.ProgressWebView;

public class TestActivity extends Activity{
	
	private String testUrl = "http://192.168.1.199:8080/alert.html";

	private ProgressWebView webView;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NativeRouter.getInstance().onActivityResult(this,requestCode,resultCode,data, webView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		
		webView = (ProgressWebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(testUrl);
		// The client is installed after loadUrl is issued; shouldOverrideUrlLoading is called for
		// links the page follows, not for this loadUrl call.
		webView.setWebViewClient(new ActivityWebViewClient(this));
	}
}
