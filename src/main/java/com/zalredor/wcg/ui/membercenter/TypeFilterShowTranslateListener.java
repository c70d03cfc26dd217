/*
 * Reacts only to the start of the animation it is attached to. The end and repeat callbacks do
 * nothing, so the panel stays shown once the slide is over.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the type panel when its slide-in starts.
 */
class TypeFilterShowTranslateListener implements Animation.AnimationListener {
    final JiaoYiDetailActivity activity;

    TypeFilterShowTranslateListener(JiaoYiDetailActivity activity) {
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
        // Set when the slide begins, because a hidden panel would not draw its slide-in.
        this.activity.typeContainer.setVisibility(View.VISIBLE);
    }
}
