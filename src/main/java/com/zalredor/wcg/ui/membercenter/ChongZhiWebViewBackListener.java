/*
 * Click listener whose only action is to call exitRecharge on the held ChongZhiWebViewActivity
 * when its view is clicked.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class ChongZhiWebViewBackListener implements View.OnClickListener {

    final ChongZhiWebViewActivity activity;

    ChongZhiWebViewBackListener(ChongZhiWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitRecharge();
    }
}
