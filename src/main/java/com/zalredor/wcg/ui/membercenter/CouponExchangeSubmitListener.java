/*
 * Click listener for the exchange button. It reaches the fragment through its owner and calls
 * exchangeCoupon on it.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class CouponExchangeSubmitListener implements View.OnClickListener {

    final CouponExchangeClickListener owner;

    CouponExchangeSubmitListener(CouponExchangeClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.exchangeCoupon();
    }
}
