/*
 * Shows three ProjectFragment pages, built with "1", "2" and "3" as first arguments, in a
 * ViewPager with a tab strip. It opens on the page named by the optional "select_index" string
 * extra. onCreate parses that extra before initViews, so setCurrentItem sees the chosen index. The
 * title back button uses HoldProjectClickListener. The hardware back key calls backToHome, which
 * switches the bottom MainActivity's tab and closes this screen.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.PagerSlidingTabStrip;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * List your own project.
 */
public class HoldProjectActivity extends BaseFragmentActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private HoldProjectPagerAdapter pagerAdapter;

    // default select page
    private int selectIndex = 0;

    /**
     * init views
     */
    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_hold_project));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new HoldProjectClickListener(this));

        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        viewPager = (ViewPager)findViewById(R.id.pager);

        List<Fragment> fragmentList = new ArrayList<Fragment>(3);
        // Page positions 0, 1 and 2 get "1", "2" and "3" as their first argument.
        fragmentList.add(ProjectFragment.newInstance("1",""));
        fragmentList.add(ProjectFragment.newInstance("2",""));
        fragmentList.add(ProjectFragment.newInstance("3",""));
        pagerAdapter = new HoldProjectPagerAdapter(this, getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);

        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);

        // set default page
        viewPager.setCurrentItem(selectIndex, true);

        // Attached after the adapter and the current item are set, so the strip starts with the
        // chosen page.
        tabStrip.setViewPager(viewPager);
    }

    final void backToHome() {
        // switch the main activity's tab and close this screen
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
        // Requires a MainActivity at the bottom of the stack; the cast throws otherwise.
        mainActivity.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hold_project);
        registerActivity(this);

        Intent intent = getIntent();
        // The extra is parsed only when present and non-empty, so a missing one keeps page 0;
        // non-numeric text makes parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(intent.getStringExtra("select_index"))){
            selectIndex = Integer.parseInt(intent.getStringExtra("select_index"));
        }

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press triggers backToHome; returning true stops the
        // default close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backToHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
