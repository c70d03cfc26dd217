/*
 * Closes the rule overlay by sliding ruleContentTv down. It loads anim_coupon_rule_down into the
 * fragment's slideOutAnim, clears the text view's current animation, sets the new one and starts
 * it, with a ViewCollapseListener attached to act when it ends.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.zalredor.wcg.R;

class CouponUseRuleCloseListener implements View.OnClickListener {

    final CouponUseRuleClickListener owner;

    CouponUseRuleCloseListener(CouponUseRuleClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.slideOutAnim = (AnimationSet) AnimationUtils.loadAnimation(owner.fragment.activity, R.anim.anim_coupon_rule_down);
        owner.fragment.ruleContentTv.clearAnimation();
        owner.fragment.ruleContentTv.setAnimation(owner.fragment.slideOutAnim);
        owner.fragment.slideOutAnim.setAnimationListener(new ViewCollapseListener(this));
        owner.fragment.slideOutAnim.start();
    }
}
