/*
 * Click listener tied to a CouponUseRuleClickListener, whose onClick takes no action on the click.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {

    final CouponUseRuleClickListener owner;

    PlaceholderClickListener(CouponUseRuleClickListener listener) {
        owner = listener;
    }

    public void onClick(View view) {
    }
}
