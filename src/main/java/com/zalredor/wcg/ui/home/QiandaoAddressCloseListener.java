package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoAddressCloseListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoAddressCloseListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The address form closes itself; this listens for shakes again.
     */
    @Override
    public void onClick(View v) {
        activity.lotteryHelper.register();
    }
}
