/*
 * Click listener for the verification code image. Through its owner, it asks the fragment to load
 * a new code.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class CouponVerifyCodeListener implements View.OnClickListener {

    final CouponExchangeClickListener owner;

    CouponVerifyCodeListener(CouponExchangeClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.loadVeriCode();
    }
}
