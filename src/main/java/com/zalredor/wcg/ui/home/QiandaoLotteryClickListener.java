package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoLotteryClickListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoLotteryClickListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancels the lottery helper first, then dismisses it.
        activity.lotteryHelper.cancel();
        activity.lotteryHelper.dismiss();
    }
}
