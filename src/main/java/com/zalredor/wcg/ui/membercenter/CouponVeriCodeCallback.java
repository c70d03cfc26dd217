/*
 * Fetches the coupon verification-code image for CouponFragment. A successful response stores the
 * exchange id and the image URL on the fragment, then loads the image with Universal Image Loader.
 * VeriCodeImageListener puts the finished bitmap into the fragment's image view. A "fail" result
 * or a transport failure only shows a toast.
 */
package com.zalredor.wcg.ui.membercenter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.CouponVeriCodeResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class CouponVeriCodeCallback extends BaseCallback {

    final CouponFragment fragment;

    CouponVeriCodeCallback(CouponFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    public void handleVeriCodeResponse(int statusCode, Header[] headers, CouponVeriCodeResp response) {
        if (response.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(fragment.activity, response.data.msg);
        else {
            // exchangeUuid and veriCodeUrl are stored before the image load starts, so they stay
            // set even if the image fails.
            fragment.exchangeUuid = response.data.content.exchangeuuid;
            fragment.veriCodeUrl = response.data.content.vcodeurl;

            // Memory and disk caching are both off, so each request downloads the image again even
            // when the URL repeats.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .build();
            // loadImage is asynchronous, so this method returns before the bitmap arrives.
            ImageLoader.getInstance().loadImage(fragment.veriCodeUrl,
                    options,
                    new VeriCodeImageListener(this));
        }
    }

    public void onComplete() {
    }

    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(fragment.activity, error);
    }

    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleVeriCodeResponse(statusCode, headers, (CouponVeriCodeResp) response);
    }
}
