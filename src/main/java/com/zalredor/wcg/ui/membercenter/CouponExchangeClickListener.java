/*
 * Opens the coupon exchange overlay. It inflates the exchange layout, adds its root over
 * coupon_layout at full size and slides the content panel up. The root, content panel, buttons,
 * both input fields and the code image are stored on the fragment, so the fragment's later steps
 * (submit, hide animation, code reload) work on these views. The submit, cancel and image taps
 * each get a listener that holds this object and reaches the fragment through it.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalredor.wcg.R;

class CouponExchangeClickListener implements View.OnClickListener {

    final CouponFragment fragment;

    CouponExchangeClickListener(CouponFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click inflates and adds a fresh overlay and overwrites the fragment's view fields,
        // so any earlier overlay's views are no longer referenced from the fragment.
        final RelativeLayout couponLayout = (RelativeLayout) fragment.activity.findViewById(R.id.coupon_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        View exchangeView = LayoutInflater.from(fragment.activity).inflate(R.layout.view_coupon_exchange, null);
        fragment.exchangeRootLayout = (RelativeLayout) exchangeView.findViewById(R.id.exchange_layout);
        // The root and content layouts get listeners with empty bodies. Setting a click listener
        // makes a view clickable, so taps on the overlay are consumed there and do not reach the
        // coupon views beneath.
        fragment.exchangeRootLayout.setOnClickListener(new CouponExchangeLayoutListener(this));
        fragment.exchangeContentLayout = (LinearLayout) exchangeView.findViewById(R.id.content_layout);
        fragment.exchangeContentLayout.setOnClickListener(new CouponExchangeContentListener(this));
       	couponLayout.addView(fragment.exchangeRootLayout, layoutParams);
        // The loaded animation is cast to AnimationSet, so anim_coupon_rule_up must have a set as
        // its root element.
        fragment.exchangeShowAnim = (AnimationSet) AnimationUtils.loadAnimation(fragment.activity, R.anim.anim_coupon_rule_up);
        fragment.exchangeContentLayout.setAnimation(fragment.exchangeShowAnim);
        fragment.exchangeShowAnim.start();
        fragment.exchangeButton = (Button) exchangeView.findViewById(R.id.btn_exchange);
        fragment.exchangeButton.setOnClickListener(new CouponExchangeSubmitListener(this));
        // btn_cancel is kept in cancelButton, and clicking it starts startExchangeHideAnimation.
        fragment.cancelButton = (Button) exchangeView.findViewById(R.id.btn_cancel);
        fragment.cancelButton.setOnClickListener(new CouponExchangeCancelListener(this));
        fragment.exchangeCodeEdit = (EditText) exchangeView.findViewById(R.id.et_exchange_code);
        fragment.verifyCodeEdit = (EditText) exchangeView.findViewById(R.id.edit_valicode);
        fragment.veriCodeImage = (ImageView)exchangeView.findViewById(R.id.imgbtn_vericode);
        fragment.veriCodeImage.setOnClickListener(new CouponVerifyCodeListener(this));
        // A verification code is fetched every time the overlay opens; tapping veriCodeImage
        // fetches another.
        fragment.loadVeriCode();
    }
}
