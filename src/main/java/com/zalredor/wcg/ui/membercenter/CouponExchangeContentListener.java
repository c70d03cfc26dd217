/*
 * Click listener for the exchange content panel. Its onClick body is empty, so a click runs
 * nothing.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class CouponExchangeContentListener implements View.OnClickListener {

    final CouponExchangeClickListener owner;

    CouponExchangeContentListener(CouponExchangeClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
