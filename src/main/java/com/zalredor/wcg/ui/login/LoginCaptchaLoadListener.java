/*
 * Shows a captcha image once the image loader has fetched it. LoginResponseCallback passes itself
 * in when a failed login asks for a captcha, and the loaded bitmap is scaled with 180 and 80
 * before it becomes the image of the login screen's captcha button.
 */
package com.zalredor.wcg.ui.login;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalredor.wcg.prefs.BitmapUtils;

class LoginCaptchaLoadListener extends SimpleImageLoadingListener {

    final LoginResponseCallback loginCallback;

    LoginCaptchaLoadListener(LoginResponseCallback callback) {
        loginCallback = callback;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // The view argument is ignored because loadImage is called without a target view, so the
        // bitmap is set on captchaButton directly.
        loginCallback.loginActivity.captchaButton.setImageBitmap(
                BitmapUtils.scaleBitmapToSize(loadedImage, 180, 80));
    }
}
