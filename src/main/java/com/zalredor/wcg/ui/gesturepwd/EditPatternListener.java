package com.zalredor.wcg.ui.gesturepwd;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.prefs.ToastUtils;

/**
 * Two-step pattern setup: the first stroke is kept and shown on the indicator, the second must
 * match it, and the matching pattern is saved as the "gesturepwd" preference.
 */
class EditPatternListener implements PatternListener {
    final GestureEditActivity activity;

    EditPatternListener(GestureEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternVerified() {
    }

    @Override
    public void onPatternInput(String pattern) {
        if (activity.firstInput) {
            if (!activity.isValidPattern(pattern)) {
                showError("最少连接4个点，请重新绘制");
                return;
            }
            activity.firstPattern = pattern;
            activity.updateIndicator(pattern);
            activity.firstInput = false;
            activity.tipView.setText("请再次绘制解锁图案");
            activity.resetView.setClickable(true);
            activity.gestureView.resetAfterDelay(0l);
        } else if (pattern.equals(activity.firstPattern)) {
            activity.gestureView.resetAfterDelay(0l);
            PreferenceUtils.putString(activity, "gesturepwd", pattern);
            ToastUtils.showToast(activity, "手势密码设置成功");
            activity.closeActivity(activity);
        } else {
            showError("与上一次绘制不一致，请重新绘制");
        }
    }

    @Override
    public void onPatternError() {
    }

    private void showError(String text) {
        // keep the wrong pattern visible for a moment before clearing it
        activity.gestureView.resetAfterDelay(1300l);
        activity.tipView.setText(Html.fromHtml("<font color='#c70c1e'>" + text + "</font>"));
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        activity.tipView.startAnimation(shakeAnimation);
    }
}
