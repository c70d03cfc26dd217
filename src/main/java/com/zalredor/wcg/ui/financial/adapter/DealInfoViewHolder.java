/*
 * Caches the title, detail and arrow views of one deal detail row for reuse through the row's tag.
 */
package com.zalredor.wcg.ui.financial.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DealInfoViewHolder {
    TextView titleView;
    TextView detailView;
    ImageView arrowView;
    final DealInfoAdapter adapter;
    DealInfoViewHolder(DealInfoAdapter adapter){
        this.adapter = adapter;
    }
}
