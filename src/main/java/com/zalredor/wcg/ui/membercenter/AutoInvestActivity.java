/*
 * Auto-bidding settings screen. onCreate wires the form, then shows the loading dialog and
 * requests account info for AutoInvestAccountCallback, and loadAutoInvestInfo fetches plan details
 * for AutoInvestInfoCallback. The user picks plan type "1" (whole available balance) or "2" (a
 * fixed amount per bid, typed in thousands), plus a yield range and a term range. submitAutoInvest
 * checks these against accountInfo and sends them through AutoInvestGoCallback, and the close
 * button stops auto-bidding through AutoInvestCloseCallback. accountInfo starts null and is not
 * assigned in this class, so it must be set before the open button is used.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.net.response.membercenter.AutoInvestCloseResp;
import com.zalredor.wcg.net.response.membercenter.AutoInvestGoResp;
import com.zalredor.wcg.net.response.membercenter.AutoInvestInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

public class AutoInvestActivity extends BaseFragmentActivity implements View.OnClickListener{

    /**
     * Built once, when the class is loaded, from ApiUrls.baseUrl at that moment.
     */
    static String protocolUrl = String.format("%s/huifu/account_auto_tender_xieyi/clienttype-ios", ApiUrls.baseUrl);

    TextView balanceText;
    Button investAllButton;
    Button investPartButton;
    EditText investMoneyEdit;
    EditText rateMinEdit;
    EditText rateMaxEdit;
    EditText periodMinEdit;
    EditText periodMaxEdit;
    private RelativeLayout parentLayout;
    LinearLayout closeLayout;
    Button openButton;
    Button closeButton;
    private Button viewProtocolButton;

    AccountInfoResp accountInfo;
    /**
     * Starts in the same state that selectInvestAll sets, and is sent unchanged as
     * tender_plan_type.
     */
    String planType = "1"; // 1-全部, 2-部分

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_auto_invest));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new AutoInvestBackListener(this));

        balanceText = (TextView) findViewById(R.id.tv_acct_balance);
        investAllButton = (Button) findViewById(R.id.btn_invest_all);
        investPartButton = (Button) findViewById(R.id.btn_invest_part);
        investMoneyEdit = (EditText) findViewById(R.id.et_invest_money);
        rateMinEdit = (EditText) findViewById(R.id.et_syl_begin);
        rateMaxEdit = (EditText) findViewById(R.id.et_syl_end);
        periodMinEdit = (EditText) findViewById(R.id.et_qixian_begin);
        periodMaxEdit = (EditText) findViewById(R.id.et_qixian_end);
        openButton = (Button) findViewById(R.id.btn_open);
        closeButton = (Button) findViewById(R.id.btn_close);
        viewProtocolButton = (Button) findViewById(R.id.btn_view_protocal);
        viewProtocolButton.setText(Html.fromHtml("<font>点击开启投标代表您同意</font>" +
                "<font color='#718ba2'>《云杉自动投标服务协议》</font>"));
        parentLayout = (RelativeLayout) findViewById(R.id.layout_parent);
        closeLayout = (LinearLayout) findViewById(R.id.close_layout);

        // Each rate field gets its own watcher, which is told the field it is attached to.
        rateMinEdit.addTextChangedListener(new AutoInvestRateTextWatcher(this, rateMinEdit));
        rateMaxEdit.addTextChangedListener(new AutoInvestRateTextWatcher(this, rateMaxEdit));

        investAllButton.setOnClickListener(this);
        investPartButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        viewProtocolButton.setOnClickListener(this);
        // 加监听器！
        investMoneyEdit.setOnFocusChangeListener(new AutoInvestFocusListener(this));
    }

    private void loadAccountInfo() {
        instance.showLoadingDialog();
        MemberCenterRequests.getAccountInfo(this, new RequestParams(),
                new AutoInvestAccountCallback(this, AccountInfoResp.class));
    }

    final void loadAutoInvestInfo() {
        // Unlike loadAccountInfo, this request shows no loading dialog.
        MemberCenterRequests.getAutoInvestInfo(this, new RequestParams(),
                new AutoInvestInfoCallback(this, AutoInvestInfoResp.class));
    }

    private void submitAutoInvest() {
        String minRate = rateMinEdit.getText().toString().trim();
        String maxRate = rateMaxEdit.getText().toString().trim();
        String minPeriod = periodMinEdit.getText().toString().trim();
        String maxPeriod = periodMaxEdit.getText().toString().trim();
        String investMoney;
        // With plan "1" the available balance string is sent as the amount, exactly as the server
        // gave it.
        if (planType.equalsIgnoreCase("1")) {
            investMoney = accountInfo.data.content.acct_avl_money;
        } else {
            // The typed value is in thousands, so "000" is appended to the text: "5" becomes
            // "5000".
            investMoney = investMoneyEdit.getText().toString().trim() + "000";
        }

        // A balance below 1000 blocks both plan types before any field is checked. For example,
        // 999.99 is rejected.
        if (Float.valueOf(accountInfo.data.content.acct_avl_money) < 1000) {
            ToastUtils.showToast(this, "账户可用余额小于1000元");
            return;
        }
        // 单笔金额以千元为单位输入，需检查输入框本身是否为空
        if (planType.equalsIgnoreCase("2") && TextUtils.isEmpty(investMoneyEdit.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入单笔金额");
            return;
        }
        // All four range bounds must be filled in, whatever the plan type.
        if (TextUtils.isEmpty(minRate) || TextUtils.isEmpty(maxRate)
                || TextUtils.isEmpty(minPeriod) || TextUtils.isEmpty(maxPeriod)) {
            ToastUtils.showToast(this, "请完整填写信息");
            return;
        }
        // Only plan "2" compares the amount with the balance. For example, typing "3" with a
        // balance of 2500 gives 3000 > 2500, which is rejected.
        if (planType.equalsIgnoreCase("2") && Double.parseDouble(investMoney) > Double.parseDouble(accountInfo.data.content.acct_avl_money)) {
            ToastUtils.showToast(this, "您的可用余额不足，请重新输入");
            return;
        }
        // The maximum rate must not be negative and must be at least the minimum, and equal bounds
        // pass. For example, a minimum of 8 and a maximum of 6 is rejected.
        if((Float.parseFloat(maxRate) < 0) || (Float.parseFloat(maxRate) < Float.parseFloat(minRate))) {
            ToastUtils.showToast(this, "利率范围设置有误,请重新设置");
        } else if((Integer.valueOf(maxPeriod) <= 0) || (Integer.valueOf(maxPeriod) < Integer.valueOf(minPeriod))) {
            ToastUtils.showToast(this, "期限范围设置有误，请重新设置");
        } else {
            // The button is disabled before the request so that repeated taps do not send it
            // twice.
            openButton.setEnabled(false);
            RequestParams params = new RequestParams();
            // Rates and terms are sent as the trimmed text the user typed, not as the parsed
            // numbers.
            params.put("money", investMoney);
            params.put("min_syl", minRate);
            params.put("max_syl", maxRate);
            params.put("min_qixian", minPeriod);
            params.put("max_qixian", maxPeriod);
            params.put("tender_plan_type", planType);
            MemberCenterRequests.startAutoInvest(this, params,
                    new AutoInvestGoCallback(this, AutoInvestGoResp.class));
        }
    }

    private void closeAutoInvest() {
        // Disabled before the request for the same reason as the open button.
        closeButton.setEnabled(false);
        MemberCenterRequests.closeAutoInvest(this, new RequestParams(),
                new AutoInvestCloseCallback(this, AutoInvestCloseResp.class));
    }

    private void openProtocol() {
        Intent intent = new Intent(this, AutoInvestWebViewActivity.class);
        // AutoInvestWebViewActivity reads these "url" and "title" extras in its onCreate.
        intent.putExtra("url", protocolUrl);
        intent.putExtra("title", "云杉自动投标服务协议");
        startActivity(intent);
    }

    private void selectInvestAll() { // 全投
        planType = "1";
        investAllButton.setCompoundDrawablesWithIntrinsicBounds (
                getResources().getDrawable(R.drawable.chcekbox_on), null, null, null);
        investPartButton.setCompoundDrawablesWithIntrinsicBounds (
                getResources().getDrawable(R.drawable.chcekbox_off), null, null, null);
        // Switching to the whole balance clears any typed amount, and moving focus to the parent
        // layout takes it off the amount field.
        investMoneyEdit.setText("");
        parentLayout.setFocusable(true);
        parentLayout.setFocusableInTouchMode(true);
        parentLayout.requestFocus();
    }

    private void selectInvestPart() { // 选择单笔投标
        // Only the plan value and the checkbox icons change here. The typed amount and the focus
        // are left as they are.
        planType = "2";
        investPartButton.setCompoundDrawablesWithIntrinsicBounds (
                getResources().getDrawable(R.drawable.chcekbox_on), null, null, null);
        investAllButton.setCompoundDrawablesWithIntrinsicBounds (
                 getResources().getDrawable(R.drawable.chcekbox_off), null, null, null);
    }

    final void returnToHome() {
        // Back from this screen lands on MainActivity's tab 2 and closes this screen, the same as
        // in AccountManageActivity.
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
        mainActivity.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invest_all:
                selectInvestAll();
                break;
            case R.id.btn_invest_part:
                selectInvestPart();
                break;
            case R.id.btn_open:
                submitAutoInvest();
                break;
            case R.id.btn_close:
                closeAutoInvest();
                break;
            case R.id.btn_view_protocal:
                openProtocol();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invest);
        registerActivity(this);
        initViews();
        loadAccountInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press goes home. Repeat events fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
