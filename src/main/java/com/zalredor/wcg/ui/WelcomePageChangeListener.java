/*
 * Shows the start button while the last welcome page is selected and hides it on every other page;
 * the scroll callbacks do nothing.
 */
package com.zalredor.wcg.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final WelComeActivity activity;
    final List pages;

    WelcomePageChangeListener(WelComeActivity welComeActivity, List pages) {
        activity = welComeActivity;
        this.pages = pages;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // With three pages, selecting index 2 shows the button; an empty list makes the target -1,
        // which no page matches.
        if (page == pages.size() - 1) {             //最后一个页面
            activity.startButton.setVisibility(View.VISIBLE);
        } else {
            activity.startButton.setVisibility(View.GONE);
        }
    }
}
