package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoLotteryRuleClickListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoLotteryRuleClickListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancels the lottery helper first, then dismisses it, the same as the lottery click.
        activity.lotteryHelper.cancel();
        activity.lotteryHelper.dismiss();
    }
}
