/*
 * Reacts to the outcome of pattern verification for a GestureVerifyActivity, working directly on
 * its gestureView and tipView fields. On success it clears the pattern and starts MainActivity
 * only if MainActivity is not already at the bottom of the activity stack. It then closes the
 * verify screen. On error it shows a red message and plays a shake animation on it.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ui.MainActivity;

class GestureVerifyListener implements PatternListener {
    final GestureVerifyActivity activity;

    GestureVerifyListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternVerified() {
        // A delay of zero clears the drawn pattern at once, before this screen is closed.
        activity.gestureView.resetAfterDelay(0l);
        // Comparing the class of the bottom activity avoids starting a second MainActivity when
        // the verify screen sits above one.
        Class bottomActivityClass = ActivityStack.getInstance().getBottomActivity().getClass();
        if (!bottomActivityClass.equals(MainActivity.class)) {
            Intent intent = new Intent(activity,MainActivity.class);
            activity.startActivity(intent);
        }
        activity.closeActivity(activity);
    }

    @Override
    public void onPatternInput(String pattern) {
    }

    @Override
    public void onPatternError() {
        // keep the wrong pattern visible for a moment before clearing it
        activity.gestureView.resetAfterDelay(1300l);
        activity.tipView.setVisibility(View.VISIBLE);
        activity.tipView.setText(Html.fromHtml("<font color='#c70c1e'>密码错误</font>"));
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity,R.anim.shake);
        activity.tipView.startAnimation(shakeAnimation);
    }

}
