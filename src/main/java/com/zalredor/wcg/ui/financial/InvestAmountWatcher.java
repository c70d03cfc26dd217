/*
 * Keeps the investment amount typed into InvestActivity to a plain decimal with at most two
 * fraction digits, then recalculates the earnings.
 */
package com.zalredor.wcg.ui.financial;

import android.text.Editable;
import android.text.TextWatcher;

class InvestAmountWatcher implements TextWatcher {

    final InvestActivity activity;

    InvestAmountWatcher(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // The digits after the point are counted and cut to two. For "12.345" the point is at
            // index 2 and the length is 6, so 3 > 2 and the text becomes "12.34". setText fires
            // this watcher again on the shortened text.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                this.activity.investMoneyInput.setText(s);
                this.activity.investMoneyInput.setSelection(s.length());
            }
        }

        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            this.activity.investMoneyInput.setText(s);
            this.activity.investMoneyInput.setSelection(2);
        }

        // A leading zero that is not followed by a point is reduced to "0", so "05" becomes "0".
        // Earnings are then left to the watcher that setText fires again.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                this.activity.investMoneyInput.setText(s.subSequence(0, 1));
                this.activity.investMoneyInput.setSelection(1);
                return;
            }
        }

        this.activity.calculateEarnings();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
