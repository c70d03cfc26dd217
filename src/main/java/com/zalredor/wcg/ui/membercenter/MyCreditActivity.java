/*
 * Shows two credit lists, the buy list and the sale list, as pages of a ViewPager with a sliding
 * tab strip above them. initViews creates both fragments and the adapter, attaches the adapter to
 * the pager, and only then binds the tab strip to the pager. The back key closes the screen
 * through finishToMain, which switches the bottom MainActivity to tab 2.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

public class MyCreditActivity extends BaseFragmentActivity {

	private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyCreditPagerAdapter pagerAdapter;

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_my_credit));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		titleView.setLeftButtonListener(new MyCreditClickListener(this));

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

        // Page order follows insertion: the buy fragment is page 0 and the sale fragment is page
        // 1.
        List fragments = new ArrayList<>(3);
        fragments.add(MyCreditBuyFragment.newInstance());
        fragments.add(MyCreditSaleFragment.newInstance());
        
        pagerAdapter = new MyCreditPagerAdapter(this,getSupportFragmentManager(), fragments);
        
        pager.setAdapter(pagerAdapter);


        // Converts 4 dp to pixels at the current screen density, for example 8 px at density 2.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        tabs.setViewPager(pager);   
		
	}

	final void finishToMain(){
		// Throws ClassCastException if the bottom activity on the stack is not a MainActivity.
		MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
		mainActivity.switchTab(2, 0);
		closeActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_credit);
        registerActivity(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishToMain();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
