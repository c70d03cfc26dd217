package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoNoChanceOkListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoNoChanceOkListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The message dialog dismisses itself; this stops its sound.
        activity.lotteryHelper.stopNoMatchSound();
    }
}
