package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class TiXianWebViewClickListener implements View.OnClickListener {
    final TiXianWebViewActivity tiXianWebViewActivity;

    TiXianWebViewClickListener(TiXianWebViewActivity activity) {
        tiXianWebViewActivity = activity;
    }

    /**
     * The clicked view is ignored; back handling is left to handleBack.
     */
    public void onClick(View v) {
        tiXianWebViewActivity.handleBack();
    }
}
