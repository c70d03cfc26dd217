/*
 * Finishes the activity behind the title view on click; the view's context must be an Activity or
 * the cast fails.
 */
package com.zalredor.wcg.tools;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TitleView titleView;

    CloseClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) titleView.getContext()).finish();
    }
}
