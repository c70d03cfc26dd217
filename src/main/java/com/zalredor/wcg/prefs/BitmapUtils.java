/*
 * Scales bitmaps, either by width and height ratios or to an exact target size by deriving those
 * ratios.
 */
package com.zalredor.wcg.prefs;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * 缩放bitmap 以原图扩大或缩小：宽高缩放
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, float scaleWidthRatio, float scaleHeightRatio) {
        if (originalBitmap == null)
            return null;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidthRatio, scaleHeightRatio);
        // Scales the whole image through the matrix, with filtering on for smoother results.
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
    }

    /**
     * 缩放图片到制定宽高
     */
    public static Bitmap scaleBitmapToSize(Bitmap originalBitmap, int destWidth, int destHeight) {
        // Example: 200x100 to 100x100 gives ratios 0.5 and 1.0. Unlike scaleBitmap, a null bitmap
        // throws here.
        float scaleWidthRatio = ((float) destWidth) / originalBitmap.getWidth();
        float scaleHeightRatio = ((float) destHeight) / originalBitmap.getHeight();
        return scaleBitmap(originalBitmap, scaleWidthRatio, scaleHeightRatio);
    }
}
