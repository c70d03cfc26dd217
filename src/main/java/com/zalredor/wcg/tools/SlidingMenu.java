package com.zalredor.wcg.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A menu panel showing a web page; links opened in it stay in its own web view.
 */
public class SlidingMenu extends FrameLayout {

	WebView webView;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = new WebView(context);
		webView.setWebViewClient(new SlidingMenuWebViewClient(this));
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
