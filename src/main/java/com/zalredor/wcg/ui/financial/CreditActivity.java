/*
 * Buy screen for shares of one credit, named by the "credit_id" extra. onResume requests the
 * credit and user info through getCreditUserInfo with a CreditUserInfoCallback. The userInfo field
 * drives updateIncome, which turns the typed share count into an investment and expected income
 * line, and validateAmount, which decides whether buy proceeds. buy posts the share count to
 * getCreditAction, and the other buttons open the recharge screen or one of two contract documents
 * in a web view.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.response.financial.CreditActionResp;
import com.zalredor.wcg.net.response.financial.CreditUserInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.membercenter.ChongZhiActivity;

/**
 * 债权购买页面
 */
public class CreditActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    TextView availableCredit, balanceTitle;
    EditText amountInput;
    private TextView expectedIncome;
    private Button buyButton;
    private String creditId;
    private Button rechargeButton;
    private Button contractButton, noticeButton;
    /**
     * Not assigned in this class; while it is null, updateIncome shows the prompt and buy does
     * nothing.
     */
    CreditUserInfoResp userInfo;

    /**
     * Created with this activity when the activity is constructed, and attached to amountInput in
     * initViews.
     */
    private TextWatcher amountWatcher = new CreditSharesWatcher(this);

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_credit));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        balanceTitle = (TextView) findViewById(R.id.tv_banlance_title);
        rechargeButton = (Button) findViewById(R.id.btn_chongzhi);
        rechargeButton.setOnClickListener(this);
        availableCredit = (TextView) findViewById(R.id.tv_aval_credit);
        amountInput = (EditText) findViewById(R.id.et_credit);
        amountInput.addTextChangedListener(amountWatcher);
        expectedIncome = (TextView) findViewById(R.id.tv_credit_sy);
        buyButton = (Button) findViewById(R.id.btn_credit);
        buyButton.setOnClickListener(this);
        contractButton = (Button) findViewById(R.id.btn_view_jkxy);
        contractButton.setOnClickListener(this);
        noticeButton = (Button) findViewById(R.id.btn_view_cjsm);
        noticeButton.setOnClickListener(this);
    }

    /**
     * 请求债权信息
     */
    private void loadCreditInfo() {
        RequestParams params = new RequestParams();
        params.put("creditid", creditId);
        FinancialRequests.getCreditUserInfo(this, params,
                new CreditUserInfoCallback(CreditActivity.this,
                        CreditUserInfoResp.class));
    }

    /**
     * 计算投资金额和预计收益
     */
    final void updateIncome() {
        // The text is recalculated on every call. A parse or format error shows the placeholder.
        try {
            String shares = amountInput.getText().toString().trim();
            // "0", empty text and a missing userInfo all show the prompt instead of an amount;
            // other zero forms such as "00" pass this check and give 0.00.
            if (shares.equalsIgnoreCase("0") || TextUtils.isEmpty(shares)
                    || userInfo == null) {
                expectedIncome.setText("输入购买份数，可计算收益");
                return;
            }

            // Integer.valueOf rejects decimals such as "1.5" and values out of int range, and the
            // catch below then shows the prompt.
            int shareCount = Integer.valueOf(shares);
            // Example: 3 shares with unitprice 100.5 and unitinterestamt 1.2 give "301.50" and
            // "3.60".
            String investTotal = String
                    .format("%.2f", shareCount * userInfo.data.content.unitprice);
            String incomeTotal = String.format("%.2f",
                    shareCount * userInfo.data.content.unitinterestamt);
            // The amount and the income are wrapped in colored font tags, so Html.fromHtml renders
            // them as one styled line.
            expectedIncome.setText(Html
                    .fromHtml("<font color='#4b4b4b'>投资</font><font color='#fe8702'>"
                            + investTotal
                            + "</font><font color='#4b4b4b'>元 </font><font color='#4b4b4b'> 预计收益</font><font color='#ff0303'>"
                            + incomeTotal
                            + "</font><font color='#4b4b4b'>元</font>"));
        } catch (Exception e) {
            expectedIncome.setText("输入购买份数，可计算收益");
        }
    }

    private void buy() {
        // Nothing is sent until userInfo exists and validateAmount passes; validateAmount has
        // already shown a toast for each rejection.
        if (this.userInfo == null || !validateAmount())
            return;

        RequestParams params = new RequestParams();
        params.put("creditid", creditId);
        // The trimmed text is sent unchanged, so "3" and "3.0" both pass validation and are sent
        // as typed.
        params.put("buyshares", amountInput.getText().toString().trim());
        FinancialRequests.getCreditAction(this, params,
                new CreditActionCallback(this, CreditActionResp.class));
    }

    private boolean validateAmount() {
        // Checks run in a fixed order and stop at the first failure: empty or non-positive input,
        // then the balance, then the remaining shares, so each attempt shows at most one toast.
        String shares = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(shares) || Double.parseDouble(shares) <= 0) {
            ToastUtils.showToast(this, "请输入购买份数");
            return false;
        }

        double s = Double.parseDouble(shares);
        // The cost is rounded to two decimals through String.format before the comparison: 2
        // shares at a unitprice of 150.5 cost 301.00, which exceeds a useravlbal of "300.00".
        double buyAmt = Double.parseDouble(String.format("%.2f", s
                * userInfo.data.content.unitprice));
        double amt = Double.parseDouble(userInfo.data.content.useravlbal);
        if (buyAmt > amt) {
            ToastUtils.showToast(this, "账户余额不足,请先充值");
            return false;
        }

        // The count is compared as a double, so 2.5 shares pass when 3 remain.
        if (s > userInfo.data.content.instockshares) {
            ToastUtils.showToast(
                    this,
                    "购买份数不能大于"
                            + String.valueOf(userInfo.data.content.instockshares));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chongzhi:
                // Opens ChongZhiActivity; when this screen comes back to the foreground, onResume
                // requests the info again.
                Intent intent = new Intent();
                intent.setClass(this, ChongZhiActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_credit:
                buy();
                break;
            case R.id.btn_view_jkxy:
                // 借款合同
                String url = String.format(
                        "%s/huifu/get_credit_hetong_template?clienttype=%s&creditid=%s&ctype=1",
                        ApiUrls.baseUrl, AppConstants.platform, creditId);
                // When the user is logged in, the URL is rebuilt with the user's token appended as
                // HTTP_WCGAUTH, Base64-encoded with NO_WRAP so that no line break enters the
                // query. Logged-out users get the URL without the token.
                if (UserDbManager.getInstance().isLoggedIn()) {
                    String token = Base64.encodeToString(UserDbManager
                                    .getInstance().getUser().token.getBytes(),
                            Base64.NO_WRAP);
                    url = String
                            .format("%s/huifu/get_credit_hetong_template?clienttype=%s&creditid=%s&ctype=1&HTTP_WCGAUTH=%s",
                                    ApiUrls.baseUrl, AppConstants.platform,
                                    creditId, token);
                }
                Intent jkxy = new Intent();
                jkxy.setClass(this, DealIntroduceWebViewActivity.class);
                jkxy.putExtra("intro_url", url);
                // The two document buttons differ only in ctype (1 here, 2 below) and in
                // intro_type (6 here, 7 below).
                jkxy.putExtra("intro_type", 6);
                startActivity(jkxy);
                break;
            case R.id.btn_view_cjsm:
                // 出借说明
                String hkUrl = String.format(
                        "%s/huifu/get_credit_hetong_template?clienttype=%s&creditid=%s&ctype=2",
                        ApiUrls.baseUrl, AppConstants.platform, creditId);
                // Same token handling as the contract button, with ctype=2.
                if (UserDbManager.getInstance().isLoggedIn()) {
                    String token = Base64.encodeToString(UserDbManager
                                    .getInstance().getUser().token.getBytes(),
                            Base64.NO_WRAP);
                    hkUrl = String
                            .format("%s/huifu/get_credit_hetong_template?clienttype=%s&creditid=%s&ctype=2&HTTP_WCGAUTH=%s",
                                    ApiUrls.baseUrl, AppConstants.platform,
                                    creditId, token);
                }
                Intent hkxy = new Intent();
                hkxy.setClass(this, DealIntroduceWebViewActivity.class);
                hkxy.putExtra("intro_url", hkUrl);
                hkxy.putExtra("intro_type", 7);
                startActivity(hkxy);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        registerActivity(this);
        // creditId must be read before onResume, whose loadCreditInfo sends it as "creditid".
        creditId = getIntent().getStringExtra("credit_id");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from recharge
        // requests fresh info.
        loadCreditInfo();
    }
}
