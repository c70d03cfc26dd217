/*
 * Pages through a fixed list of fragments for MyCreditActivity and keeps them alive by hiding and
 * showing them. instantiateItem gets the fragment through FragmentPagerAdapter's own lookup and
 * then commits a show. destroyItem commits a hide of the same list entry and does not call the
 * parent, so the fragment is not detached. Page titles are empty strings.
 */
package com.zalredor.wcg.ui.membercenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

class MyCreditPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;
    final MyCreditActivity activity;

    MyCreditPagerAdapter(MyCreditActivity activity, FragmentManager fragmentManager, List fragments) {
        super(fragmentManager);
        this.activity = activity;
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    public Fragment showFragment(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // position must be a valid index into fragments; the object the pager passes in is not
        // used.
        Fragment fragment = this.fragments.get(position);
        this.fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return this.showFragment(container, position);
    }
}
