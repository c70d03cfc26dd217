package com.zalredor.wcg.tools;

import android.view.View;

/**
 * Moves to the tapped tab: the pager turns to its page, or, without a pager, the strip selects it
 * itself.
 */
class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip strip;

	final int position;

	TabClickListener(PagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (strip.viewPager != null && !strip.disableViewPager) {
			strip.viewPager.setCurrentItem(position);
		} else {
			strip.selectTab(position);
			strip.currentPosition = position;
			strip.currentPositionOffset = 0f;
			strip.scrollToChild(position, 0);
			strip.invalidate();
		}
	}
}
