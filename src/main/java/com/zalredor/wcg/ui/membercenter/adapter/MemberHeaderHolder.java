/*
 * Caches the header row's avatar, its two name texts and its two buttons, stored as the row view's
 * tag so MemberCenterAdapter can rebind them.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MemberHeaderHolder {
    ImageView avatar;
    TextView realNameText;
    TextView hfUsernameText;
    Button rechargeButton;
    Button withdrawButton;

    final MemberCenterAdapter adapter;

    MemberHeaderHolder(MemberCenterAdapter adapter) {
        this.adapter = adapter;
    }
}
