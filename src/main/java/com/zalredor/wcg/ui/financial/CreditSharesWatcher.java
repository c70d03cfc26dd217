package com.zalredor.wcg.ui.financial;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zalredor.wcg.prefs.ToastUtils;

/**
 * Caps the typed share count at instockshares and refreshes income on every change.
 */
class CreditSharesWatcher implements TextWatcher {
    final CreditActivity activity;

    CreditSharesWatcher(CreditActivity creditActivity) {
        this.activity = creditActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String va = s.toString();
        // 如果是0，那么就不 触发数字比较
        if (!va.equalsIgnoreCase("0") && !TextUtils.isEmpty(va) && this.activity.userInfo != null) {

            // Above stock, the input is reset to instockshares. For example, typing 120 with 100
            // in stock gives 100, with the cursor at the end. Before userInfo has loaded there is
            // no stock to compare with.
            if (Double.parseDouble(s.toString()) > this.activity.userInfo.data.content.instockshares) {
                ToastUtils.showToast(this.activity, "购买份数不能大于"
                        + String.valueOf(this.activity.userInfo.data.content.instockshares) + ",已默认最大购买数");
                this.activity.amountInput.setText(String
                        .valueOf(this.activity.userInfo.data.content.instockshares));
                this.activity.amountInput.setSelection(String
                        .valueOf(this.activity.userInfo.data.content.instockshares).length());
            }
        }
        this.activity.updateIncome();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
