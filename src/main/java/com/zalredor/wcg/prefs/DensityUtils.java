package com.zalredor.wcg.prefs;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DensityUtils {

    /**
     * this method converts dp unit to equivalent device specific value in px.
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp A value in dp to convert
     * @return The equivalent px value, -1 if context is null
     */
    public static float dpToPx(Context context, float dp) {
        // Returns -1 for a null context, with no rounding. Density 2.0 and 16 dp give 32.0.
        float ret = -1.0f;
        if (context == null) {
            return ret;
        }
        Resources r = context.getResources();
        return r.getDisplayMetrics().density * dp;
    }

    /**
     * this method converts dp unit to equivalent pixels, depending on device
     * density.
     *
     * @param resources  Resources to get DisplayMetrics
     * @param dp Value in dp to convert
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float dpToPxRounded(Resources resources, float dp) {
        // The added 0.5 makes a later int cast round to nearest. Density 1.5 and 15 dp give 22.5 +
        // 0.5 = 23.0. The returned float is not rounded itself.
        return (dp * resources.getDisplayMetrics().density) + 0.5f;
    }

    /**
     * this method converts sp unit to device specific value in px.
     *
     * @param resources  Resources to get DisplayMetrics
     * @param sp  Value in sp will be converted
     * @return A float value to represent px equivalent to sp depending on device density
     */
    public static float spToPx(Resources resources, float sp) {
        // scaledDensity includes the user's font scale. Density 2 with font scale 1.15 gives 2.3,
        // so 14 sp is 32.2 px.
        return resources.getDisplayMetrics().scaledDensity * sp;
    }



    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
