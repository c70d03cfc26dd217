package com.zalredor.wcg.ui.membercenter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.CouponVeriCodeResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class CouponVeriCodeCallback extends BaseCallback {

    final CouponFragment fragment;

    CouponVeriCodeCallback(CouponFragment couponfragment, Class class1) {
        super(class1);
        fragment = couponfragment;
    }

    /**
     * Any result other than "fail" (case ignored) counts as success. A null result throws
     * NullPointerException.
     */
    public void handleVeriCodeResponse(int i, Header aheader[], CouponVeriCodeResp couponvericoderesp) {
        if (couponvericoderesp.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(fragment.activity, couponvericoderesp.data.msg);
        else {
            // exchangeUuid and couponUrl are stored before the image load starts, so they stay set
            // even if the image fails.
            fragment.exchangeUuid = couponvericoderesp.data.content.exchangeuuid;
            fragment.couponUrl = couponvericoderesp.data.content.vcodeurl;

            // Both caches are off, so the image is fetched again on every load, even when the URL
            // repeats.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .build();
            ImageLoader.getInstance().loadImage(fragment.couponUrl,
                    options,
                    new VeriCodeImageListener(this));
        }
    }

    public void onComplete() {
    }

    public void onFailure(int i, Header headers[], String s, Throwable throwable) {
        ToastUtils.showToast(fragment.activity, s);
    }

    public void onSuccessful(int i, Header aheader[], Object obj) {
        CouponVeriCodeResp couponvericoderesp = (CouponVeriCodeResp) obj;
        handleVeriCodeResponse(i, aheader, couponvericoderesp);
    }
}
