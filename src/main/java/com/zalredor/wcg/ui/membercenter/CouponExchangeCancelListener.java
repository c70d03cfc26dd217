package com.zalredor.wcg.ui.membercenter;

import android.view.View;

/**
 * The cancel button starts startExchangeHideAnimation on the fragment instead of removing the
 * overlay directly.
 */
class CouponExchangeCancelListener implements View.OnClickListener {

    final CouponExchangeClickListener owner;

    CouponExchangeCancelListener(CouponExchangeClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startExchangeHideAnimation();
    }
}
