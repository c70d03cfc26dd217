/*
 * Click listener that writes a debug log line and then closes the held ChongZhiWebViewActivity by
 * passing the activity to its own closeActivity method.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.zalredor.wcg.prefs.Logger;

class ChongZhiCloseListener implements View.OnClickListener {

    final ChongZhiWebViewActivity activity;

    ChongZhiCloseListener(ChongZhiWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("ok");
        activity.closeActivity(activity);
    }
}
