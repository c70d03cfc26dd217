package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoNoPrizeOkListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoNoPrizeOkListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // As for the no-chance dialog: the message dialog dismisses itself; this stops its sound.
        activity.lotteryHelper.stopNoMatchSound();
    }
}
