/*
 * Activity that shows a web page in a ProgressWebView, with JavaScript and zoom enabled; the page
 * URL and the title come from intent extras. Its TulipWebViewClient can call bindCode, which takes
 * the text after the last '=' in a URL as a code and sends it with the member center bind request.
 * BACK key presses walk back through page history before the activity closes, and onBackPressed
 * has an empty body.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.TulipBindResultResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

public class TulipWebViewActivity extends BaseWebViewFragementActivity {

	ProgressWebView webView;
	String url;
	private String title;
	@Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tulip_web_view);
      registerActivity(this);
      Intent intent = this.getIntent();
      // Either extra may be missing, which gives null. Both are read before initViews, which uses
      // them for the title text and the first load.
      url = intent.getStringExtra("url");
      title = intent.getStringExtra("title");
     
      initViews();
  }

	private void initViews(){
		 TitleView titleView=(TitleView)this.findViewById(R.id.layout_title);
		 titleView.setTitleText(title);
		 titleView.setLeftButtonImg(R.drawable.btn_back);
		 // The left title button gets a TulipWebBackListener that holds this activity.
		 titleView.setLeftButtonListener(new TulipWebBackListener(this));
		    webView=(ProgressWebView)this.findViewById(R.id.webView);
		    webView.loadUrl(url);
		    //使javascript生效
		    webView.getSettings().setJavaScriptEnabled(true);
		    webView.getSettings().setBuiltInZoomControls(true);

		   webView.getSettings().setSupportZoom(true);
		   webView.getSettings().setBuiltInZoomControls(true);
		   webView.getSettings().setUseWideViewPort(true);
		   webView.getSettings().setLoadWithOverviewMode(true);
		  // ZoomControls是否显示
		         disableZoomControls(webView.getSettings(), false);

		   webView.setWebViewClient(new TulipWebViewClient(this));
		 
	}
 
	void bindCode(String url) {
		BaseFragmentActivity.instance.showLoadingDialog();
		Logger.debug(url);
		// Example: for a URL ending in code=ab12, the text after the last '=' is ab12. With no '='
		// in the URL, lastIndexOf gives -1, so the substring starts at 0 and the whole URL is
		// used. The code is trimmed before it is sent.
		String code = url.substring(url.lastIndexOf("=")+1, url.length());
		Logger.debug(code);
		RequestParams params = new RequestParams();
		params.put("code", code.trim());
		MemberCenterRequests.bindTulipResult(this, params,new TulipBindResultCallback(this, TulipBindResultResp.class));
	}
	
	/**
	 * BACK steps back while there is page history, else closes the activity. Other keys take
	 * their usual course.
	 */
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下的如果是BACK
		if (webView != null &&keyCode == KeyEvent.KEYCODE_BACK
				&& webView.canGoBack()) {
			webView.goBack();
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				closeActivity(this);
			} else {
				return super.onKeyDown(keyCode, event);
			}
		// Every BACK press returns true, whether it went back in history or closed the activity,
		// so the system does not handle that press a second time.
		return true;
	}
	
	
	
	 /**
	  * The empty body stops the default finish on back, which leaves onKeyDown as the only handler
	  * for BACK.
	  */
	 @Override
		public void onBackPressed() {
				
		}

	  /**
	   * Closes the page through closeActivity, the same path a BACK press takes when there is no
	   * history.
	   */
	  final void exitPage(){
	  	closeActivity(this);
	  }

	
	
}
