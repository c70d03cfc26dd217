/*
 * Gets the same captcha handling as LoginCaptchaLoadListener: a loaded bitmap is scaled with 180
 * and 80 and set on the login screen's captchaButton. It holds the LoginActivity directly instead
 * of reaching it through a LoginResponseCallback.
 */
package com.zalredor.wcg.ui.login;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalredor.wcg.prefs.BitmapUtils;

class LoginCaptchaRefreshListener extends SimpleImageLoadingListener {

    final LoginActivity loginActivity;

    LoginCaptchaRefreshListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        loginActivity.captchaButton.setImageBitmap(
                BitmapUtils.scaleBitmapToSize(loadedImage, 180, 80));
    }
}
