/*
 * Reacts only to the end of the animation it is attached to. The start and repeat callbacks do
 * nothing, so the panel stays on screen while the slide runs.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the type panel when its slide-out ends.
 */
class TypeFilterHideTranslateListener implements Animation.AnimationListener {
    final JiaoYiDetailActivity activity;

    TypeFilterHideTranslateListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the hidden panel gives up its layout space once the slide
        // has finished.
        this.activity.typeContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
