/*
 * Opens the page from the "slb_url" extra in a progress-showing WebView with zoom and
 * wide-viewport settings, below a title bar with a back button. onCreate stores the URL before
 * initViews, which loads it.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;

import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

public class SLBWebViewActivity extends BaseWebViewFragementActivity {

	private String url;
	private ProgressWebView webView;

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_slbweb_view));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		
		
		this.webView = (ProgressWebView) findViewById(R.id.webView);
		// The page load starts before the settings below are applied.
		webView.loadUrl(url);
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setBuiltInZoomControls(true);
    	webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    	// A wide viewport with overview mode opens the page zoomed out to fit the screen width.
    	webView.getSettings().setUseWideViewPort(true);
    	webView.getSettings().setLoadWithOverviewMode(true);
    	// Passes false to the base-class helper after zoom support was enabled above.
    	disableZoomControls(webView.getSettings(), new Object[]{Boolean.valueOf(false)});
    	// Page navigation goes through SLBWebViewClient, which gets this activity.
    	webView.setWebViewClient(new SLBWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slbweb_view);
		registerActivity(this);
		
		this.url = getIntent().getStringExtra("slb_url");
		initViews();
	}

	

}
