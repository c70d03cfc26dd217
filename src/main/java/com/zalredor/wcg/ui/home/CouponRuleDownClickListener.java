/*
 * Runs the anim_coupon_rule_down animation on the activity's contentLayout when clicked and keeps
 * it in hideAnimation; a CouponRuleHideAnimListener detaches shouyiLayout once the animation ends.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.zalredor.wcg.R;

class CouponRuleDownClickListener implements View.OnClickListener
{

	final WCGHomeActivity activity;

	CouponRuleDownClickListener( WCGHomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		activity.hideAnimation = ( AnimationSet )AnimationUtils.loadAnimation( activity.getActivity( ), R.anim.anim_coupon_rule_down );
		// Any animation still attached is cleared first, so the new one replaces it.
		activity.contentLayout.clearAnimation( );
		activity.contentLayout.setAnimation( activity.hideAnimation );
		activity.hideAnimation.setAnimationListener( new CouponRuleHideAnimListener( this ) );
		activity.hideAnimation.start( );
	}
}
