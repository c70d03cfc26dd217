/*
 * Handles the cancel button of the close-gesture dialog by restoring the adapter's gesture state
 * and redrawing the list.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.view.View;

class CancelGestureClickListener implements View.OnClickListener {
    final GestureSwitchListener switchListener;

    CancelGestureClickListener(GestureSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onClick(View v) {
        // Set before the redraw so that checking the switch again during the redraw does not open
        // the gesture editor.
        switchListener.adapter.gestureCloseConfirmed = true;
        switchListener.adapter.gestureEnabled = true;
        switchListener.adapter.notifyDataSetChanged();
    }
}
