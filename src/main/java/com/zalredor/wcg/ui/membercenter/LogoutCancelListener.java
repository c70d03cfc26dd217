/*
 * Negative-button handler of the logout dialog. Its click does nothing itself, so the user stays
 * logged in.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    final LogoutClickListener parentListener;

    LogoutCancelListener(LogoutClickListener listener) {
        parentListener = listener;
    }

    public void onClick(View v) {
    }
}
