/*
 * Hides the activity's background layer with View.GONE when an animation ends, so the layer stays
 * visible while the animation plays; start and repeat events are ignored.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;
import android.view.animation.Animation;

class AnimationHideListener implements Animation.AnimationListener {
    final JiaoYiDetailActivity activity;

    AnimationHideListener(JiaoYiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.bgLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
