/*
 * When the animation ends, switches a safety check row from its checking state to its result,
 * using the views in the holder.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * 动画结束后隐藏标题，显示箭头和内容。
 */
class ViewSwitchAnimationListener implements AnimationListener {

	final SafeCenterAdapter owner;
	final ImageTextHolder holder;

	ViewSwitchAnimationListener(SafeCenterAdapter owner, ImageTextHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		holder.checkingTip.setVisibility(View.GONE);
		holder.resultIcon.setVisibility(View.VISIBLE);
		// safetyIconRes and safetyTip are read from the adapter at the end of the animation, so
		// any values set while it runs are the ones shown.
		holder.resultIcon.setImageResource(owner.safetyIconRes);
		holder.resultText.setVisibility(View.VISIBLE);
		holder.resultText.setText(owner.safetyTip);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
