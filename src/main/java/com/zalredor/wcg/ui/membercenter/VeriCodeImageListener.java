package com.zalredor.wcg.ui.membercenter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VeriCodeImageListener extends SimpleImageLoadingListener {

	final CouponVeriCodeCallback owner;

	VeriCodeImageListener(CouponVeriCodeCallback callback) {
		owner = callback;
	}

	/**
	 * Only a completed load replaces veriCodeImage's image. A failed or cancelled load leaves the
	 * previous image.
	 */
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		super.onLoadingComplete(imageUri, view, bitmap);
		owner.fragment.veriCodeImage.setImageBitmap(bitmap);
	}
}
