/*
 * Chooses the screen that follows the splash. The first run of each app version, marked by a
 * per-version preference flag, goes to the welcome pages. Later runs go to MainActivity, or to
 * GestureVerifyActivity when a gesture password is stored. Every branch finishes SplashActivity
 * after starting the next screen.
 */
package com.zalredor.wcg.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.zalredor.wcg.prefs.AppUtils;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.ui.gesturepwd.GestureVerifyActivity;

class SplashRouteRunnable implements Runnable {
    final SplashActivity activity;

    SplashRouteRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        String version = AppUtils.getVersionKey(activity);
        // The key is the version key followed by "showwelcome", so a new version key reads the
        // default "0" and shows the welcome pages again.
        String welcomeFlag = PreferenceUtils.getString(activity, version + "showwelcome", "0");
        if (welcomeFlag.equalsIgnoreCase("1")) {
            String gesturePwd = PreferenceUtils.getString(activity.getApplicationContext(), "gesturepwd", "");
            if (TextUtils.isEmpty(gesturePwd)) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), GestureVerifyActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // The flag is written before the welcome screen starts, so later runs of this version
            // skip it even if the user leaves the welcome pages early.
            PreferenceUtils.putString(activity, version + "showwelcome", "1");
            Intent intent = new Intent(activity, WelComeActivity.class);
            intent.putExtra("type", "0");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
