/*
 * Pager adapter over a fixed list of welcome fragments. Instead of letting FragmentPagerAdapter
 * detach pages, it shows a fragment when the page is instantiated and only hides it when the page
 * is destroyed, so a fragment stays in the FragmentManager once it has been added.
 */
package com.zalredor.wcg.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

class WelcomePagerAdapter extends FragmentPagerAdapter {
    final WelComeActivity activity;
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;

    WelcomePagerAdapter(WelComeActivity welComeActivity, FragmentManager fm, List fragments) {
        super(fm);
        activity = welComeActivity;
        this.fragments = fragments;
        this.fragmentManager = fm;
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

    public Fragment showItem(ViewGroup container, int position) {
        // super.instantiateItem adds the fragment or reattaches the one already tagged for this
        // position; a separate transaction then makes it visible again after an earlier hide.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        FragmentTransaction trx = fragmentManager.beginTransaction();
        trx.show(fragment);
        trx.commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super.destroyItem is not called, so the fragment is never detached; it is only hidden.
        Fragment fragment = fragments.get(position);
        FragmentTransaction trx = fragmentManager.beginTransaction();
        trx.hide(fragment);
        trx.commit();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return showItem(container, position);
    }
}
