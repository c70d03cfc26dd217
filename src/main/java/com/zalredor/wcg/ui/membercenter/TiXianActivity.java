/*
 * Takes an amount from the user and submits it as a withdrawal request, checking it first against
 * the available balance from an account-info request. onCreate binds the views and attaches
 * TiXianAmountTextWatcher to the amount field, then starts the account-info request with
 * TiXianAccountCallback. submitWithdraw compares the entry against accountInfoResp, so the check
 * needs that field to hold the loaded account info. The back key returns to MainActivity's tab 2.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.net.response.membercenter.AccountTiXianResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

public class TiXianActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Account info read by submitWithdraw; its acct_avl_money is parsed as a double for the
     * balance check.
     */
    AccountInfoResp accountInfoResp;
    TextView balanceTv;
    EditText amountEt;
    Button withdrawButton;

    /**
     * Built by the field initializer, so it already exists when initViews attaches it to the
     * amount field.
     */
    private TextWatcher amountWatcher = new TiXianAmountTextWatcher(this);
    private void initViews(){
        //初始化 TitleView (自定义的 Title)
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_ti_xian));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new TiXianClickListener(this));

        balanceTv = (TextView) findViewById(R.id.tv_acct_balance);
        amountEt = (EditText) findViewById(R.id.et_money);
        amountEt.addTextChangedListener(amountWatcher);
        withdrawButton = (Button) findViewById(R.id.btn_tixian);
        withdrawButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        registerActivity(this);

        initViews();
        loadAccountInfo();
    }

    /**
     * 加载数据
     */
    private void loadAccountInfo()
    {
        // Sends the account-info request without parameters; TiXianAccountCallback receives the
        // parsed AccountInfoResp.
        RequestParams params = new RequestParams();
        MemberCenterRequests.getAccountInfo(this, params, new TiXianAccountCallback(this, AccountInfoResp.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBackToMain();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    final void goBackToMain()
    {
        ActivityStack as = ActivityStack.getInstance();
        MainActivity ma = (MainActivity) as.getBottomActivity();
        ma.switchTab(2, 0);
        closeActivity(this);
    }

    private void submitWithdraw()
    {
        // Any exception lands in the catch and shows a retry toast, for example a non-numeric
        // entry that makes Double.valueOf throw, or accountInfoResp not yet holding data.
        try {
            String amt = amountEt.getText().toString().trim();
            // The text is trimmed first, so an entry made only of spaces counts as empty.
            if (TextUtils.isEmpty(amt)) {
                ToastUtils.showToast(this, "请输入提现金额");
            } else if (Double.valueOf(amt) > Double.valueOf(accountInfoResp.data.content.acct_avl_money)) {
                ToastUtils.showToast(this, "提现金额不能大于可用余额");
            } else {
                // The button is disabled before sending so that a second tap can't submit again
                // while the request is in flight; this method never re-enables it.
                withdrawButton.setEnabled(false);
                RequestParams p = new RequestParams();
                // Sends the trimmed text as typed rather than the parsed number, so "50.0" goes
                // out as "50.0".
                p.put("transamt", amt);
                MemberCenterRequests.getAccountWithdraw(this, p, new TiXianAuthCallback(this, AccountTiXianResp.class));
            }

        } catch (Exception e) {
            ToastUtils.showToastWithDuration(this, "提现异常，请重新操作", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                submitWithdraw();
                break;
            default:
                break;
        }
    }
}
