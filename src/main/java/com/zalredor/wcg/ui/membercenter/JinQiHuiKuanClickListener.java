/*
 * Any click, whatever view sent it, calls the activity's finishToMain; the clicked view is not
 * read.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

class JinQiHuiKuanClickListener implements View.OnClickListener {
    final JinQiHuiKuanActivity activity;

    JinQiHuiKuanClickListener(JinQiHuiKuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishToMain();
    }
}
