/*
 * Pager adapter over a fixed list of coupon fragments that keeps pages alive by showing and hiding
 * them instead of destroying them. instantiateItem lets the base adapter find or add the fragment
 * and then commits a show transaction. destroyItem commits only a hide for the fragment at that
 * position, so fragments stay in the manager.
 */
package com.zalredor.wcg.ui.membercenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

class CouponPagerAdapter extends FragmentPagerAdapter {

    final CouponActivity couponActivity;
    public  List<Fragment> fragments;
    public FragmentManager fragmentManager;

    /**
     * The raw List is stored as List<Fragment>, and getItem and getCount read it, so it must hold
     * only Fragment objects in page order.
     */
    CouponPagerAdapter(CouponActivity couponActivity, FragmentManager fm,List fragments) {
		super(fm);
        this.couponActivity = couponActivity;
		this.fragments = fragments;
		fragmentManager = fm;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return showItem(container, position);
	}

	/**
	 * The show runs in its own transaction, begun and committed here, apart from the transaction
	 * the base adapter uses.
	 */
	public Fragment showItem(ViewGroup container, int position) {
		Fragment f = (Fragment) super.instantiateItem(container, position);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.show(f);
		ft.commit();
		return f;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The base destroyItem is not called, so the fragment is not detached; showItem can show
		// it again later.
		Fragment f = fragments.get(position);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.hide(f);
		ft.commit();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
