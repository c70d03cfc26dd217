package com.zalredor.wcg.ui.home;

import android.view.animation.Animation;

class CouponRuleUpAnimListener implements Animation.AnimationListener
{

	final CouponRuleUpClickListener owner;

	CouponRuleUpAnimListener( CouponRuleUpClickListener couponruleupclicklistener )
	{
		owner = couponruleupclicklistener;
	}

	@Override
	public void onAnimationEnd( Animation arg0 )
	{
		// The view is refreshed only after the slide-in finishes, not while it is moving.
		owner.activity.updateShouyiView( );
	}

	@Override
	public void onAnimationRepeat( Animation arg0 )
	{
	}

	@Override
	public void onAnimationStart( Animation arg0 )
	{
	}
}
