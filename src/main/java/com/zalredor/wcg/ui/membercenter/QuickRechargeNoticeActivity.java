/*
 * Shows a notice page from AppConstants.expressInfoUrl in a WebView and, unless opened with flag
 * 1, offers a button that passes the "chongzhi_url" extra on to ChongZhiWebViewActivity. onCreate
 * reads the intent extras before initViews, because initViews uses url to load the page and
 * entryFlag to decide whether the button shows.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TitleView;

/**
 * 
 * 快速充值说明界面
 *
 */
public class QuickRechargeNoticeActivity extends BaseWebViewFragementActivity implements View.OnClickListener {

	private Button rechargeButton;
	private WebView webView;
	/**
	 * Intent extra "flag", 0 when absent; only 1 hides the button.
	 */
	private int entryFlag = 0;
	private String rechargeUrl;
	private String url;

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_quick_pay_notice));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		titleView.setRightButtonImg(R.drawable.phone_icon);
		titleView.setRightButtonListener(new CallPhoneClickListener(this));
		
		this.webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(url);
    	
    	WebSettings settings = this.webView.getSettings();
    	settings.setJavaScriptEnabled(true);
    	settings.setBuiltInZoomControls(true);
    	// Turns off saving of passwords and form data in this WebView.
    	settings.setSavePassword(false);
    	settings.setSaveFormData(false);
    	// Passes false to the base-class zoom helper, after built-in zoom was switched on above.
    	disableZoomControls(settings, new Object[]{Boolean.valueOf(false)});
    	
    	webView.setWebViewClient(new QuickRechargeWebViewClient(this));
    	
    	rechargeButton = (Button)findViewById(R.id.start_quickRechange_btn);
    	rechargeButton.setOnClickListener(this);
    	if(entryFlag == 1){
    		rechargeButton.setVisibility(View.GONE);
    		// The value from getLayoutParams has the static type ViewGroup.LayoutParams, so this
    		// constructor copies only width and height. The new params have zero margins and none
    		// of the RelativeLayout rules from the layout file.
    		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(webView.getLayoutParams());
            lp.setMargins(0,0,0,0);
            webView.setLayoutParams(lp);
    	}else{
    		rechargeButton.setVisibility(View.VISIBLE);
    		
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_recharge_notice);
		registerActivity(this);
		this.url = AppConstants.expressInfoUrl;
		Intent intent = getIntent();
		this.entryFlag = intent.getIntExtra("flag",0);
		// May be absent; onClick then does nothing.
		this.rechargeUrl = intent.getStringExtra("chongzhi_url");
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
	    	case R.id.start_quickRechange_btn:
	    		// With an empty or missing URL the tap does nothing. Otherwise this screen closes
	    		// after launching the next one, so going back skips it.
	    		if(!TextUtils.isEmpty(this.rechargeUrl)){
	    			Intent intent = new Intent();
	    	    	intent.setClass(this, ChongZhiWebViewActivity.class);
	    	    	intent.putExtra("chongzhi_url", rechargeUrl);
	    	    	startActivity(intent);
	    	    	closeActivity(this);
	    		}
	    		
	    		break;
    	}
	}
}
