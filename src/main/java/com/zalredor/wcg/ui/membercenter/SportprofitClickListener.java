/*
 * Click handler that returns from the sport-profit screen by calling goBackToMain on the activity
 * it holds.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class SportprofitClickListener implements View.OnClickListener {
    final SportprofitActivity sportprofitActivity;

    SportprofitClickListener(SportprofitActivity activity) {
        this.sportprofitActivity = activity;
    }

    public void onClick(View v){
        this.sportprofitActivity.goBackToMain();
    }
}
