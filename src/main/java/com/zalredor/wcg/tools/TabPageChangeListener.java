/*
 * Keeps the tab strip's scroll position and selected tab in step with the pager, and forwards each
 * event to the strip's delegate listener afterwards.
 */
package com.zalredor.wcg.tools;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PagerSlidingTabStrip strip;
	
	TabPageChangeListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

    @Override
    public void onPageScrollStateChanged(int state) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        final ViewGroup tabsContainer = strip.getTabsLayout();

        // Positions without a tab view are skipped, but the delegate still receives the event.
        if (position < tabsContainer.getChildCount()) {
            final View selectedTitle = tabsContainer.getChildAt(position);
            if (selectedTitle != null) {
                strip.currentPosition = position;
                strip.currentPositionOffset = positionOffset;
                // Scroll by the tab's full extent scaled by the page offset
                final int selectedWidth = selectedTitle.getWidth() + strip.getLeftMargin(selectedTitle);
                // For example, a 100-pixel tab with 10-pixel left and right margins at offset 0.5
                // passes an offset of (10 + 110) * 0.5 = 60 to scrollToChild.
                strip.scrollToChild(position, (int) ((strip.getRightMargin(selectedTitle) + selectedWidth) * positionOffset));

                // Redraws the strip with the updated position and offset.
                strip.invalidate();
            }
        }

        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The strip updates its own selection before the delegate is told.
        strip.selectTab(position);
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
