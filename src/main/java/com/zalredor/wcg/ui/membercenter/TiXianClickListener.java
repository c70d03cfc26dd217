package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class TiXianClickListener implements View.OnClickListener {
    final TiXianActivity tiXianActivity;

    TiXianClickListener(TiXianActivity activity) {
        tiXianActivity = activity;
    }

    /**
     * The clicked view is ignored; every click calls goBackToMain.
     */
    public void onClick(View v){
        tiXianActivity.goBackToMain();
    }
}
