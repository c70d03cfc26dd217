package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.Animation;

class ViewCollapseListener implements Animation.AnimationListener {

	final CouponUseRuleCloseListener owner;

	ViewCollapseListener(CouponUseRuleCloseListener listener) {
		owner = listener;
	}

	public void onAnimationStart(Animation animation) {
	}

	/**
	 * When the collapse animation ends, the empty root layout is hidden, its
	 * children are removed, and the title's animation is cleared.
	 */
	public void onAnimationEnd(Animation animation) {
		owner.owner.fragment.emptyRootLayout.setVisibility(View.GONE);
		owner.owner.fragment.emptyRootLayout.removeAllViews();
		owner.owner.fragment.ruleContentTv.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
