package com.zalredor.wcg.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalredor.wcg.prefs.DensityUtils;

/**
 * A WebView with a thin horizontal progress bar along its top edge, driven by
 * ProgressChromeClient (screens that set their own chrome client drive progressBar themselves).
 */
public class ProgressWebView extends WebView {

	public ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) DensityUtils.dpToPx(context, 3), 0, 0));
		setWebChromeClient(new ProgressChromeClient(this));
	}
}
