/*
 * Fills the auto-invest form from the plan-details reply. onSuccessful casts the reply to
 * AutoInvestInfoResp and hands it to handleAutoInvestInfo. That method writes the balance, the
 * plan type and its two checkbox icons, the amount, the rate and period ranges, and the static
 * protocol URL into the activity. It then relabels openButton for modifying. onComplete dismisses
 * the loading indicator through the static BaseFragmentActivity.instance.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AutoInvestInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class AutoInvestInfoCallback extends BaseCallback {

    final AutoInvestActivity activity;

    AutoInvestInfoCallback(AutoInvestActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleAutoInvestInfo(int statusCode, Header[] headers, AutoInvestInfoResp autoInvestInfoResp) {
        // A "fail" result shows the server message and leaves every field of the form unchanged.
        if (autoInvestInfoResp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, autoInvestInfoResp.data.msg);
            return;
        }
        // Overwrites the balance text with avl_bal from this reply.
        this.activity.balanceText.setText(autoInvestInfoResp.data.content.avl_bal);
        int tenderPlanType = autoInvestInfoResp.data.content.tender_plan_type;
        // Type 1 and type 2 set planType as a string and swap the on and off icons between the two
        // buttons. Any other value leaves planType and both icons as they were, but the rates and
        // periods below are still filled.
        if (tenderPlanType == 1) {
            this.activity.planType = "1";
            this.activity.investAllButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.chcekbox_on), null, null, null);
            this.activity.investPartButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.chcekbox_off), null, null, null);
        } else if (tenderPlanType == 2) {
            this.activity.planType = "2";
            this.activity.investPartButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.chcekbox_on), null, null, null);
            this.activity.investAllButton.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.chcekbox_off), null, null, null);
            // Only type 2 fills the amount. The amount is money parsed as an int and
            // integer-divided by 1000, so "25000" shows 25 and "2500" shows 2. A money value that
            // is not an integer makes Integer.valueOf throw NumberFormatException.
            this.activity.investMoneyEdit.setText(String.valueOf(Integer.valueOf(autoInvestInfoResp.data.content.money).intValue() / 1000));
        }
        this.activity.rateMinEdit.setText(autoInvestInfoResp.data.content.min_syl);
        this.activity.rateMaxEdit.setText(autoInvestInfoResp.data.content.max_syl);
        // protocolUrl is a static field, so the value is shared by every AutoInvestActivity
        // instance and outlives this screen.
        AutoInvestActivity.protocolUrl = autoInvestInfoResp.data.content.xieyi_url;
        this.activity.periodMinEdit.setText(String.valueOf(autoInvestInfoResp.data.content.min_qixian));
        this.activity.periodMaxEdit.setText(String.valueOf(autoInvestInfoResp.data.content.max_qixian));
        // Relabels the button for modifying, replacing the enabling label that
        // AutoInvestAccountCallback sets when auto_tender_plan is 1.
        this.activity.openButton.setText("修改自动投标");
    }

    @Override
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(this.activity, error);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleAutoInvestInfo(statusCode, headers, (AutoInvestInfoResp) response);
    }
}
