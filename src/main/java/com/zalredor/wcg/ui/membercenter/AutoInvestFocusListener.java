package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.R;

/**
 * When the view gains focus, the per-bid plan is chosen: investPartButton shows the checked drawable
 * and investAllButton the unchecked one; losing focus changes nothing.
 */
class AutoInvestFocusListener implements View.OnFocusChangeListener {

	final AutoInvestActivity activity;

	AutoInvestFocusListener(AutoInvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.planType = "2";
			activity.investPartButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.chcekbox_on), null, null, null);
			activity.investAllButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.chcekbox_off), null, null, null);
		}
	}
}
