/*
 * Pages a fixed list of fragments for HoldProjectActivity by showing and hiding them rather than
 * removing them. instantiateItem lets FragmentPagerAdapter attach or find the fragment, then shows
 * it in a separate transaction, and destroyItem hides it again. The count and items come straight
 * from the fragments list, and every page title is empty.
 */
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

	public Fragment showFragment(ViewGroup container, int position) {
		// The superclass adds the fragment the first time and finds the same instance later. The
		// extra show transaction brings back a fragment that an earlier destroyItem hid.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	HoldProjectPagerAdapter(HoldProjectActivity activity,
			FragmentManager fragmentManager, List fragments) {
		super(fragmentManager);
		this.activity = activity;
		this.fragments = fragments;
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Only hides the fragment. super.destroyItem is not called, so the fragment stays added, and
	 * position must be a valid index into fragments.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = fragments.get(position);
		fragmentManager.beginTransaction().hide(fragment).commit();
	}

	public int getCount() {
		return fragments.size();
	}

	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	public CharSequence getPageTitle(int position) {
		return "";
	}

	public Object instantiateItem(ViewGroup container, int position) {
		return showFragment(container, position);
	}
}
