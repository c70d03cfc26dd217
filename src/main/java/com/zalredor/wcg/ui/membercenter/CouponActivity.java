/*
 * Hosts two tab pages, CouponFragment and HongBaoFragment, in a ViewPager fed by
 * CouponPagerAdapter. PagerSlidingTabStrip is attached last, after the adapter is set. The title
 * back button uses CouponCloseListener. The hardware back key calls backToHome, which switches the
 * bottom MainActivity's tab and closes this screen.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.PagerSlidingTabStrip;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon and red envelope tabs.
 */
public class CouponActivity extends BaseFragmentActivity implements View.OnClickListener {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private CouponPagerAdapter pagerAdapter;

    /**
     * init views
     */
    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_coupon));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new CouponCloseListener(this));

        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.pager);

        // The capacity of 3 is only a sizing hint; two pages are added, so the pager has two tabs.
        List<Fragment> fragmentList = new ArrayList<Fragment>(3);
        fragmentList.add(CouponFragment.newInstance());
        fragmentList.add(HongBaoFragment.newInstance());
        pagerAdapter = new CouponPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        // 4 dp converted to pixels for the current screen; at density 2.0 that is 8.0, cast to 8
        // px, and fractions are truncated.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        // Called after setAdapter, so the pager the strip receives already has its pages.
        tabStrip.setViewPager(viewPager);
    }

    final void backToHome() {
        // switch the main activity's tab and close this screen
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
        mainActivity.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon);
        registerActivity(this);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press triggers it; returning true stops the default
        // close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backToHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
