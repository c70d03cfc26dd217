/*
 * Caches a menu row's title, detail text and dot image, stored as the row's tag for reuse.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MemberItemHolder {
    TextView titleText;
    TextView detailText;
    ImageView redDot;

    final MemberCenterAdapter adapter;

    MemberItemHolder(MemberCenterAdapter adapter) {
        this.adapter = adapter;
    }
}
