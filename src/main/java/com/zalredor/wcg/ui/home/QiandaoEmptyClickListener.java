package com.zalredor.wcg.ui.home;

import android.view.View;

class QiandaoEmptyClickListener implements View.OnClickListener {
    final QiandaoWebViewActivity activity;

    QiandaoEmptyClickListener(QiandaoWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes clicks on its view without any action.
     */
    @Override
    public void onClick(View v) {
    }
}
