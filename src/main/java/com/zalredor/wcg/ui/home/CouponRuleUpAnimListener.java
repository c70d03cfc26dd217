/*
 * When the show animation started by CouponRuleUpClickListener ends, calls the activity's
 * updateShouyiView; the start and repeat callbacks do nothing.
 */
package com.zalredor.wcg.ui.home;

import android.view.animation.Animation;

class CouponRuleUpAnimListener implements Animation.AnimationListener
{

	final CouponRuleUpClickListener owner;

	CouponRuleUpAnimListener( CouponRuleUpClickListener listener )
	{
		owner = listener;
	}

	@Override
	public void onAnimationEnd( Animation animation )
	{
		owner.activity.updateShouyiView( );
	}

	@Override
	public void onAnimationRepeat( Animation animation )
	{
	}

	@Override
	public void onAnimationStart( Animation animation )
	{
	}
}
