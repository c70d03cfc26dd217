/*
 * Supplies the three pages of the deal detail pager, each a new fragment made for the activity's
 * dealId.
 */
package com.zalredor.wcg.ui.financial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DealDetailPagerAdapter extends FragmentPagerAdapter {

    final DealDetailActivity activity;

    public DealDetailPagerAdapter(DealDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the info fragment, 1 the refund fragment, and any other position, in
        // practice 2, the order fragment; each gets an empty string as its second argument.
        return position == 0 ? DealDetailInfoFragment.newInstance(activity.dealId, "") : position == 1 ? DealDetailRefoundFragment
                .newInstance(activity.dealId, "") :

        DealDetailOrderFragment.newInstance(activity.dealId, "");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }

}
