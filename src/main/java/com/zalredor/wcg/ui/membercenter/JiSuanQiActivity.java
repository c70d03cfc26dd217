/*
 * Computes the expected return on an investment and sets it against bank deposit interest for the
 * same amount and term. onCreate wires the input fields and then requests the bank rate table
 * through a BankRateCallback; calculate shows no results until rateData is set. The amount and
 * term fields share one text watcher, the rate field has its own, and the repayment-type dialog
 * reports its choices to CalcTypeDialogListener. calculate reads refundType and all three fields
 * afresh on every run.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.BankRateResp;
import com.zalredor.wcg.net.response.membercenter.BankRateResp.BankRateDataResp.BankRateItemResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

public class JiSuanQiActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Stays null until something assigns it; calculate treats null as not ready and getRateByDays
     * returns 0 for it.
     */
    BankRateResp rateData;

    /**
    * 投资金额
    */
    EditText investMoney;
    /**
    * 年化利率
    */
    EditText annualRateInput;
    /**
    * 还款方式
    */
    TextView refundTypeText;
    TextView investCountLabel;
    /**
    * 投资期限
    */
    EditText investCount;
    TextView investCountUnit;

    /**
     * 预期收益
     */
    private TextView interestMoney;
    /**
     * 收益本息
     */
    private TextView totalInterest;
    /**
     * 银行收益
     */
    private TextView bankMoney;
    /**
     * 本息合计
     */
    private TextView bankTotal;

    /**
     * 投资金额
     */
    private String moneyStr;
    /**
     * 投资利率
     */
    private String rateStr;
    /**
     * 投资期限
     */
    private String countStr;


    /**
     * Repayment mode. "0" means interest at maturity with the term in days, and any other value
     * uses monthly amortisation with the term in months. Only "1" also converts months to days for
     * the bank comparison.
     */
    String refundType = "0";
    private CalcTypeDialogListener dialogListener = new CalcTypeDialogListener(this, 0);

    /**
     * One watcher instance is shared by the amount field and the term field.
     */
    TextWatcher inputWatcher = new CalcTextWatcher(this);

    // 通过days计算银行利率
    private double getRateByDays(final int days) {
      // Maps a term in days to the bank period it falls in, then returns the rate of that period's
      // row; e.g. 400 days lies in [360, 720) and selects the 360 row. A term under 90 days,
      // negatives included, uses period 0. Returns 0 when no table is loaded, when the table is
      // empty or when no row has the chosen period.
      int period = 180;
      if (rateData != null && rateData.data.content.size() > 0) {
        if (days < 90) {
          period = 0;
        } else if (days >= 90 && days < 180) {
          period = 90;
        } else if (days >= 180 && days < 360) {
          period = 180;
        } else if (days >= 360 && days < 720) {
          period = 360;
        } else if (days >= 720 && days < 1080) {
          period = 720;
        } else if (days >= 1080 && days < 1800) {
          period = 1080;
        } else {
          period = 1800;
        }

        for (int i = 0; i < rateData.data.content.size(); i++) {
          BankRateItemResp item = rateData.data.content.get(i);
          if (item.period == period) {
            return item.rate;
          }
        }
      }

      return 0.0f;
    }

    private void initViews(){
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_ji_suan_qi));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new CalculatorClickListener(this));

        investMoney = (EditText)findViewById(R.id.et_invest_money);
        annualRateInput = (EditText)findViewById(R.id.et_sys);
        refundTypeText = (TextView)findViewById(R.id.tv_refound_type);
        investCountLabel = (TextView)findViewById(R.id.tv_invest_count);
        investCount = (EditText)findViewById(R.id.et_invest_count);
        investCountUnit = (TextView)findViewById(R.id.tv_invest_count_unit);

        interestMoney = (TextView)findViewById(R.id.tv_shouyi_money);
        totalInterest = (TextView)findViewById(R.id.tv_shouyi_total);
        bankMoney = (TextView)findViewById(R.id.tv_bank_money);
        bankTotal = (TextView)findViewById(R.id.tv_bank_total);

        investMoney.addTextChangedListener(inputWatcher);
        investCount.addTextChangedListener(inputWatcher);

        // The rate field gets its own watcher, which is given the field itself.
        annualRateInput.addTextChangedListener(new AnnualRateTextWatcher(this, annualRateInput));

        refundTypeText.setOnClickListener(this);
    }

    private void loadBankRates(){
        // The loading dialog is shown through BaseFragmentActivity.instance rather than explicitly
        // on this activity.
        BaseFragmentActivity.instance.showLoadingDialog();
        MemberCenterRequests.getBankRate(this, new RequestParams(), new BankRateCallback(this, BankRateResp.class));
    }


    /**
     * Clears all results until the rates have loaded and all three inputs are non-empty, and when
     * a number fails to parse.
     */
    final void calculate() {
        // Any parse failure lands in the catch below and clears all four results, e.g. a term of
        // 1.5, which Integer.valueOf rejects.
        try {
            moneyStr = investMoney.getText().toString().trim();
            rateStr = annualRateInput.getText().toString().trim();
            countStr = investCount.getText().toString().trim();
            if (rateData == null || TextUtils.isEmpty(moneyStr) || TextUtils.isEmpty(rateStr) || TextUtils.isEmpty(countStr)) {
                interestMoney.setText("");
                totalInterest.setText("");
                bankMoney.setText("");
                bankTotal.setText("");
                return;
            }

            float annualRate = Float.valueOf(rateStr);
            int period = Integer.valueOf(countStr);
            double money = Double.valueOf(moneyStr);
            if (refundType.equalsIgnoreCase("0")) {
                // Simple interest on a 360-day year with the term in days. For example, 10000 at 5
                // for 180 days gives 5 × 10000 / 100 × 180 / 360 = 250.00, total 10250.00.
                double interest = annualRate * money / 100 * period / 360;
                interestMoney.setText(String.format("%.2f", interest));
                totalInterest.setText(String.format("%.2f", interest + money));
            } else {
                // The rate is a yearly percentage, so 12 becomes 0.01 per month.
                double rate = annualRate / 100 / 12;
                // Monthly rate r, with the payment P·r·(1 + 1/((1+r)^n − 1)), multiplied by n to
                // give the total repaid. For example, 12000 at 12 over 12 months: r = 0.01,
                // payment ≈ 1066.19, total ≈ 12794.23, interest ≈ 794.23.
                double interest = rate * money * (1 + 1 / (Math.pow(1 + rate, period) - 1)) * period;
                // Here interest holds the total repaid, so the earned part is that total minus the
                // principal.
                interestMoney.setText(String.format("%.2f", interest - money));
                totalInterest.setText(String.format("%.2f", interest));
            }

            if (refundType.equalsIgnoreCase("1")) {
                // Months become 30-day blocks for the bank lookup, e.g. 12 months becomes 360
                // days.
                period = period * 30;
            }

            double bankRate = getRateByDays(period);
            // A zero rate means no matching bank period, so the bank fields are cleared rather
            // than showing 0.00.
            if (bankRate > 0) {
                // Bank interest on the same 360-day basis. For example, 10000 for 360 days at a
                // bank rate of 1.75 gives 175.00, total 10175.00.
                double bankInterest = period * ((bankRate / 100) / 360 * money);
                bankMoney.setText(String.format("%.2f", bankInterest));
                bankTotal.setText(String.format("%.2f", bankInterest + money));
            } else {
                bankMoney.setText("");
                bankTotal.setText("");
            }
        } catch (Exception e) {
            interestMoney.setText("");
            totalInterest.setText("");
            bankMoney.setText("");
            bankTotal.setText("");
        }
    }

    /**
     * Casts the bottom activity of ActivityStack to MainActivity, which must hold, switches its
     * tab with switchTab(2, 0) and closes this activity.
     */
    final void goBack() {
        ((MainActivity) ActivityStack.getInstance().getBottomActivity()).switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refound_type:
                // Index 0 stands for refundType "0" and index 1 for the other mode, matching how
                // checked is chosen below.
                String[] refundTypeNames = {"到期本息", "等额本息/按月付息"};
                int checked = refundType.equalsIgnoreCase("0") ? 0 : 1;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // One listener receives the item choice and both buttons.
                builder.setTitle("还款方式").setSingleChoiceItems(refundTypeNames, checked, dialogListener).setPositiveButton("确定", dialogListener).setNegativeButton("取消", dialogListener).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_suan_qi);
        this.registerActivity(this);

        // Views and watchers exist before the rate request is sent.
        initViews();
        loadBankRates();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the first back event goes to goBack; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
