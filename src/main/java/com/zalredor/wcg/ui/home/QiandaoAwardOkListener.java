package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoAwardOkListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoAwardOkListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The award dialog dismisses itself; this stops its sound.
        activity.lotteryHelper.stopMatchSound();
    }
}
