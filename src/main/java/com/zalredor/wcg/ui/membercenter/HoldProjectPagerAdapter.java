package com.zalredor.wcg.ui.membercenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

class HoldProjectPagerAdapter extends FragmentPagerAdapter {

	public List<Fragment> fragments;
	public FragmentManager fragmentManager;

	final HoldProjectActivity activity;

	/**
	 * Gets the fragment from FragmentPagerAdapter and commits a show transaction for it.
	 */
	public Fragment showFragment(ViewGroup viewgroup, int i) {
		Fragment fragment = (Fragment) super.instantiateItem(viewgroup, i);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	HoldProjectPagerAdapter(HoldProjectActivity holdprojectactivity,
			FragmentManager fragmentmanager, List list) {
		super(fragmentmanager);
		activity = holdprojectactivity;
		// The caller's list is kept by reference, and getCount and getItem read it directly.
		fragments = list;
		fragmentManager = fragmentmanager;
	}

	/**
	 * Only hides the fragment. super.destroyItem is not called, so the fragment stays added, and i
	 * must be a valid index into fragments.
	 */
	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		Fragment fragment = (Fragment) fragments.get(i);
		fragmentManager.beginTransaction().hide(fragment).commit();
	}

	public int getCount() {
		return fragments.size();
	}

	public Fragment getItem(int i) {
		return (Fragment) fragments.get(i);
	}

	public CharSequence getPageTitle(int i) {
		return "";
	}

	public Object instantiateItem(ViewGroup viewgroup, int i) {
		return showFragment(viewgroup, i);
	}
}
