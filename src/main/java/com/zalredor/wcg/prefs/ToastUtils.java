/*
 * Shows a toast, short by default, and does nothing without a context.
 */
package com.zalredor.wcg.prefs;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, CharSequence message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        // A null context shows nothing and does not throw.
        if (context != null)
            Toast.makeText(context, message, duration).show();
    }
}
