package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.Animation;

import com.zalredor.wcg.Base.BaseFragmentActivity;

/**
 * Removes the exchange overlay once its slide-out animation ends.
 */
class CouponAnimationEndListener implements Animation.AnimationListener{

    final CouponFragment fragment;

    CouponAnimationEndListener(CouponFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Teardown waits for the animation to end so the slide-out stays visible.
        // exchangeRootLayout stays in coupon_layout but is hidden and emptied, and the keyboard
        // opened by its fields is closed.
        fragment.exchangeRootLayout.setVisibility(View.GONE);
        fragment.exchangeRootLayout.removeAllViews();
        fragment.exchangeContentLayout.clearAnimation();
        BaseFragmentActivity.instance.hideKeyboard();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
