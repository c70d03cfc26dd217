package com.zalredor.wcg.ui.membercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalredor.wcg.R;

/**
 * Shows the usage-rule overlay: rule_layout covers coupon_layout at full size while ruleContentTv
 * slides up. Each click adds another overlay.
 */
class CouponUseRuleClickListener implements View.OnClickListener {

    final CouponFragment fragment;

    CouponUseRuleClickListener(CouponFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final RelativeLayout couponLayout = (RelativeLayout)fragment.activity.findViewById(R.id.coupon_layout);
        View ruleView = LayoutInflater.from(fragment.activity).inflate(R.layout.view_coupon_use_rule, null);
        fragment.emptyRootLayout = (RelativeLayout) ruleView.findViewById(R.id.rule_layout);
        // Tapping the background closes the overlay. ruleContentTv has its own listener, so taps on
        // the text are handled there and do not reach rule_layout.
        fragment.emptyRootLayout.setOnClickListener(new CouponUseRuleCloseListener(this));
        fragment.ruleContentTv = (TextView) ruleView.findViewById(R.id.view_coupon_tv);
        fragment.ruleContentTv.setOnClickListener(new PlaceholderClickListener(this));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        couponLayout.addView(fragment.emptyRootLayout, layoutParams);
        fragment.slideInAnim = (AnimationSet) AnimationUtils.loadAnimation(fragment.activity, R.anim.anim_coupon_rule_up);
        fragment.ruleContentTv.setAnimation(fragment.slideInAnim);
        fragment.slideInAnim.start();
    }
}
