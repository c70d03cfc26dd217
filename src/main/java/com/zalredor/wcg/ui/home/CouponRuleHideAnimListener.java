package com.zalredor.wcg.ui.home;

import android.view.View;
import android.view.animation.Animation;

class CouponRuleHideAnimListener implements Animation.AnimationListener
{

	final CouponRuleShowListener owner;

	CouponRuleHideAnimListener( CouponRuleShowListener couponruleshowlistener )
	{
		owner = couponruleshowlistener;
	}

	@Override
	public void onAnimationEnd( Animation arg0 )
	{
		owner.activity.shouyiLayout.setVisibility( View.GONE );
		owner.activity.contentLayout.clearAnimation( );
		// Removing the view lets the next up click add it again, since addView throws if the view
		// still has a parent.
		owner.activity.mainLayout.removeView( owner.activity.shouyiLayout );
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
