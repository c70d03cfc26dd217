/*
 * Caches one Button view for a SafeCenterAdapter row and keeps a reference to that adapter.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.Button;

class ButtonHolder {

    final SafeCenterAdapter owner;

    ButtonHolder(SafeCenterAdapter owner) {
        this.owner = owner;
    }

    Button btn_login_out;
}
