package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoRecordClickListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoRecordClickListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first, then dismisses the lottery helper.
        activity.lotteryHelper.hideKeyboard();
        activity.lotteryHelper.dismiss();
    }
}
