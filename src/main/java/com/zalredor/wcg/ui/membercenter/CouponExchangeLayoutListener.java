/*
 * Click listener for the exchange overlay root. Its onClick body is empty, so clicks there do
 * nothing.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class CouponExchangeLayoutListener implements View.OnClickListener{

    final CouponExchangeClickListener owner;

    CouponExchangeLayoutListener(CouponExchangeClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
