/*
 * Click listener that sends the held CouponActivity back home by calling its backToHome method.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class CouponCloseListener implements View.OnClickListener {

    final CouponActivity activity;

    CouponCloseListener(CouponActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToHome();
    }
}
