/*
 * Shows shouyiLayout on click: makes it visible, attaches it to mainLayout filling the parent,
 * then plays anim_coupon_rule_up on contentLayout, and CouponRuleUpAnimListener refreshes the view
 * when that ends.
 */
package com.zalredor.wcg.ui.home;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.zalredor.wcg.R;

class CouponRuleUpClickListener implements View.OnClickListener
{

	final WCGHomeActivity activity;

	CouponRuleUpClickListener( WCGHomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		activity.shouyiLayout.setVisibility( View.VISIBLE );
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( android.view.ViewGroup.LayoutParams.MATCH_PARENT,
		        android.view.ViewGroup.LayoutParams.MATCH_PARENT );
		// mainLayout must not already hold shouyiLayout; the hide sequence removes it, so show and
		// hide need to alternate.
		activity.mainLayout.addView( activity.shouyiLayout, layoutParams );

		activity.showAnimation = ( AnimationSet )AnimationUtils.loadAnimation( activity.getActivity( ), R.anim.anim_coupon_rule_up );
		activity.contentLayout.setAnimation( activity.showAnimation );
		activity.showAnimation.start( );
		activity.showAnimation.setAnimationListener( new CouponRuleUpAnimListener( this ) );
	}
}
