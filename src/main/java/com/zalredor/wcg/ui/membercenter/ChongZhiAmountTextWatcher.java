/*
 * Keeps the recharge amount field in money format as the user types. It caps decimals at two,
 * turns a lone "." into "0.", and lets a leading 0 be followed only by a point. The before and
 * after callbacks only log.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalredor.wcg.prefs.Logger;

class ChongZhiAmountTextWatcher implements TextWatcher {

    final ChongZhiActivity activity;

    ChongZhiAmountTextWatcher(ChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.error("afterTextChanged--------------->");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Logger.error("beforeTextChanged--------------->");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.error("onTextChanged--------------->");
        if (s.toString().contains(".")) {
            // Counts the digits after the point: for "12.345" this is 6 - 1 - 2 = 3, which is
            // above 2, so the text is cut to "12.34" and the cursor moved to the end. setText
            // fires this watcher again, but the shortened text passes the check.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.amountEdit.setText(s);
                activity.amountEdit.setSelection(s.length());
            }
        }
        if (s.toString().trim().equals(".")) {
            // s is reassigned so the later checks see the corrected text. Selection 2 is the end
            // of "0.".
            s = "0" + s;
            activity.amountEdit.setText(s);
            activity.amountEdit.setSelection(2);
        }

        // 以0开头时只允许后面跟小数点
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            // For example, "05" becomes "0", while "0.5" is kept.
            activity.amountEdit.setText(s.subSequence(0, 1));
            activity.amountEdit.setSelection(1);
        }
    }

}
