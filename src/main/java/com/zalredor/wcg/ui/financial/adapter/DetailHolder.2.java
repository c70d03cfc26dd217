package com.zalredor.wcg.ui.financial.adapter;

import android.widget.TextView;

/**
 * View holder for one detail row; owner is the adapter that created it.
 */
class DetailHolder {

	TextView titleView;
	TextView valueView;
	TextView hintView;

	final DealOrderAdapter owner;

	DetailHolder(DealOrderAdapter owner) {
		this.owner = owner;
	}
}
