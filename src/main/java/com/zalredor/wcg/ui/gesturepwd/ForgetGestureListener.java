/*
 * Click handler tied to a GestureVerifyActivity whose onClick body is empty, so a click on the
 * view it is attached to changes nothing.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.view.View;

class ForgetGestureListener implements View.OnClickListener {
    final GestureVerifyActivity activity;

    ForgetGestureListener(GestureVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
