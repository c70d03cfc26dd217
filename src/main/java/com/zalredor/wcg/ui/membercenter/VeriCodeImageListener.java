package com.zalredor.wcg.ui.membercenter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VeriCodeImageListener extends SimpleImageLoadingListener {

	final CouponVeriCodeCallback owner;

	VeriCodeImageListener(CouponVeriCodeCallback couponvericodecallback) {
		owner = couponvericodecallback;
	}

	/**
	 * Only a completed load replaces veriCodeImage's image. A failed or cancelled load leaves the
	 * previous image.
	 */
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		super.onLoadingComplete(s, view, bitmap);
		owner.fragment.veriCodeImage.setImageBitmap(bitmap);
	}
}
