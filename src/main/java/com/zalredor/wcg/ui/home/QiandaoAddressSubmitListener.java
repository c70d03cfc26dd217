package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoAddressSubmitListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoAddressSubmitListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before closing the address dialog.
        activity.awardDialog.hideKeyboard();
        activity.awardDialog.close();
        // Listens for shakes again once the address form is done.
        activity.lotteryHelper.register();
    }
}
