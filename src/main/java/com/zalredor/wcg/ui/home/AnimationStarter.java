/*
 * Runnable that starts the given animation on the home fragment's percentView; updateShouyiView
 * posts it through that view rather than starting the animation directly.
 */
package com.zalredor.wcg.ui.home;

import com.zalredor.wcg.tools.InterpolatedAnimation;

class AnimationStarter implements Runnable {
    final WCGHomeActivity activity;
    final InterpolatedAnimation animation;

    AnimationStarter(WCGHomeActivity activity, InterpolatedAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.percentView.startAnimation(animation);
    }
}
