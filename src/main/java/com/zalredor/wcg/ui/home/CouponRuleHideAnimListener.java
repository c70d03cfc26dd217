/*
 * Ends the hide sequence that CouponRuleDownClickListener starts, reaching the activity through
 * that listener.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;
import android.view.animation.Animation;

class CouponRuleHideAnimListener implements Animation.AnimationListener
{

	final CouponRuleDownClickListener owner;

	CouponRuleHideAnimListener( CouponRuleDownClickListener listener )
	{
		owner = listener;
	}

	@Override
	public void onAnimationEnd( Animation animation )
	{
		owner.activity.shouyiLayout.setVisibility( View.GONE );
		owner.activity.contentLayout.clearAnimation( );
		// Removing the view from mainLayout lets CouponRuleUpClickListener add it again, because
		// adding a view that still has a parent throws.
		owner.activity.mainLayout.removeView( owner.activity.shouyiLayout );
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
