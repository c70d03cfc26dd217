/*
 * Plain holder for the views of the account summary row and the adapter that created it. The view
 * fields start null, and the class has no logic of its own.
 */
package com.zalredor.wcg.ui.membercenter.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * 帐户信息item数据时的holder
 */
class AccountHeaderHolder {
    TextView balanceView;
    TextView totalMoneyView;
    TextView slbMoneyView;
    TextView availableMoneyView;
    TextView frozenMoneyView;
    TextView financePrincipalView;
    Button enterSlbButton;

    /**
     * Set once at construction and never reassigned.
     */
    final AccountInfoAdapter adapter;

    AccountHeaderHolder(AccountInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
