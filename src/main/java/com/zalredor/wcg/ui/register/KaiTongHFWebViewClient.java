/*
 * Sets the hfFlag of KaiTongHFWebViewActivity to 1 when a finished page's host occurs within
 * ApiUrls.baseUrl, which switches KaiTongHFBackListener to its leave-directly branch.
 */
package com.zalredor.wcg.ui.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.net.ApiUrls;

import java.net.MalformedURLException;
import java.net.URL;

class KaiTongHFWebViewClient extends WebViewClient {

	final KaiTongHFWebViewActivity webActivity;

	KaiTongHFWebViewClient(KaiTongHFWebViewActivity webActivity) {
		this.webActivity = webActivity;

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		try {
			URL urlObj = new URL(url);
			// This is a substring match, so any host contained in baseUrl counts; a malformed url
			// only prints its stack trace and leaves the flag unchanged.
			if (ApiUrls.baseUrl.indexOf(urlObj.getHost()) >= 0) {
				webActivity.hfFlag = 1;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

}
