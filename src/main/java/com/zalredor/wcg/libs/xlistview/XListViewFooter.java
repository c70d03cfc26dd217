/*
 * Builds the list footer from the xlistview_foot layout and lets the list collapse or expand its
 * content, push it up with a bottom margin, and switch between hint and progress states. The
 * constructor caches the content, progress bar and hint views, and every other method works
 * through them. Height and margin changes edit the content view's LinearLayout params in place and
 * reapply them.
 */
package com.zalredor.wcg.libs.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

public class XListViewFooter extends LinearLayout {
	private View contentView;
	private View progressBar;
	private TextView hintView;
	private Context context;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_foot, null);
		addView(moreView);
		// Full width with wrap-content height, so the footer is exactly as tall as its content.
		moreView.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		contentView = moreView
				.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView
				.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	public void reset(){
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        // Clearing the text as well leaves the footer blank until setState runs again.
        hintView.setText(null);
	}
	
	/**
	 * 隐藏底部
	 */
	public void hideContent(){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * 显示底部
	 */
	public void showContent(){
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}
	
	/**
	 * 获取底部margin.bottom
	 */
	public int getBottomMargin(){
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * 设置底部的margin.bottom
	 */
	public void setBottomMargin(int height) {
		// A negative value is ignored, so the previous margin stays in place.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	// 1: ready, 2: loading, anything else: normal
	public void setState(int state) {
        // Both indicators are hidden first, so exactly one of them is visible after each call.
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        // For example, 1 shows the ready hint, 2 shows only the progress bar, and 0 or any other
        // value shows the normal hint.
        if(state == 1){
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        }else if(state == 2){
            progressBar.setVisibility(View.VISIBLE);
        }else{
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
	}
}
