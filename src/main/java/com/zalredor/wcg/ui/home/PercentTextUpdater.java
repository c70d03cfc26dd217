package com.zalredor.wcg.ui.home;

import com.zalredor.wcg.tools.OnValueChangedListener;

import java.text.DecimalFormat;

class PercentTextUpdater implements OnValueChangedListener {
    final WCGHomeActivity activity;

    PercentTextUpdater(WCGHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Rounds to a whole number and pads values that round below 10 to two digits, e.g. 7.4 shows
     * "07", 9.6 shows "10" and 25.6 shows "26".
     */
    @Override
    public void onValueChanged(float value) {
        DecimalFormat df = new DecimalFormat("0");
        if (value < 9.5F)
            activity.percentView.setText("0" + df.format(value));
        else
            activity.percentView.setText(df.format(value));
    }
}
