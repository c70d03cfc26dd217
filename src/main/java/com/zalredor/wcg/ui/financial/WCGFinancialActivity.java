/*
 * Builds a fragment with a title bar and a two-page ViewPager, with DealsFragment first and
 * CreditFragment second, and a PagerSlidingTabStrip for the tabs. onCreateView inflates the
 * layout, creates the two pages once, hands them to FinancialPagerAdapter and links the tab strip.
 * It opens tab 1 when the financialId argument is 1, and selectTab moves the strip and the pager
 * together so they stay in step.
 */
package com.zalredor.wcg.ui.financial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalredor.wcg.Base.BaseFragement;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.tools.PagerSlidingTabStrip;
import com.zalredor.wcg.tools.TitleView;

import java.util.ArrayList;
import java.util.List;

public class WCGFinancialActivity extends BaseFragement {
	private final Handler handler = new Handler();
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private FinancialPagerAdapter pagerAdapter;
	List<Fragment> fragments;
	private Drawable tabBackground = null;
	private int tabTextColor = 0xff666666;

	/**
	 * 选定某个Tab
	 * 
	 * @param index
	 *            Tab的序号（从0开始）
	 */
	public void selectTab(int index) {
		tabStrip.selectTab(index);
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragement_wcgfinancial, null);
		TitleView titleView = (TitleView) view.findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.tab_list));

		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.pager);

		// List order fixes the tab index: 0 is DealsFragment, 1 is CreditFragment, matching the
		// titles in FinancialPagerAdapter.
		fragments = new ArrayList<Fragment>(2);
		fragments.add(DealsFragment.newInstance("", ""));
		fragments.add(CreditFragment.newInstance("", ""));
		// The child fragment manager is used because the pages are nested inside this fragment.
		pagerAdapter = new FinancialPagerAdapter(getChildFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);

		// A 4 dp gap converted to pixels for this screen, for example 8 px at a density of 2.0.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		tabStrip.setViewPager(viewPager);
		// This runs after the strip is linked, so selectTab can act on both views. A missing
		// financialId defaults to 0 and keeps the first tab.
		if (getArguments().getInt("financialId", 0) == 1) {
			this.selectTab(1);
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Serves the prebuilt fragments from the list instead of creating new ones and names each page
	 * from titles, which must hold an entry for every fragment position.
	 */
	public class FinancialPagerAdapter extends FragmentStatePagerAdapter {

		public FragmentManager fragmentManager;
		public List<Fragment> fragments;

		private final String[] titles = { "投资理财", "债权转让" };

		public FinancialPagerAdapter(FragmentManager fm, List fragments) {
			super(fm);
			this.fragments = fragments;
			fragmentManager = fm;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			Logger.debug("FragmentStatePagerAdapter getItem() be called ------------------->>>>>>>>>>>>>>>>>");
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

}
