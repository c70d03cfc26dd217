/*
 * Reacts only to the start of the animation it is attached to. The end and repeat callbacks do
 * nothing, so the background stays shown after the fade.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the dimmed background when its fade-in starts.
 */
class TypeFilterShowAlphaListener implements Animation.AnimationListener {
    final JiaoYiDetailActivity activity;

    TypeFilterShowAlphaListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set at the start rather than the end, because a view that is not visible does not draw
        // its animation.
        this.activity.bgLayout.setVisibility(View.VISIBLE);
    }
}
