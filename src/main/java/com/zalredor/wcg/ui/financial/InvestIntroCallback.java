/*
 * Handles the reply to an investment request from InvestActivity. A "fail" result in any letter
 * case shows the server's msg, and any other result opens DealIntroduceWebViewActivity with the
 * decoded URL and intro_type 3. A transport failure only shows a toast, and onComplete turns
 * investButton back on.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.DoInvestResp;
import com.zalredor.wcg.prefs.ToastUtils;

import java.net.URLDecoder;

import org.apache.http.Header;

class InvestIntroCallback extends BaseCallback{

    final InvestActivity activity;

    InvestIntroCallback(InvestActivity investActivity, Class clazz) {
        super(clazz);
        this.activity = investActivity;
    }

    public void handleInvestResult(int statusCode, Header[] headers,
            DoInvestResp response) {
        // Only "fail" counts as a rejection, so an empty or unknown result string takes the
        // success path.
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity, response.data.msg);
            return;

        } else {
            try {
                String url;
                // Decoding as UTF-8 can throw, and so can a null url or content. Every exception
                // here shows the data-error toast, and no page opens.
                url = URLDecoder.decode(response.data.content.url, "utf-8");
                Intent intent = new Intent();
                intent.setClass(this.activity, DealIntroduceWebViewActivity.class);
                intent.putExtra("intro_url", url);
                intent.putExtra("intro_type",3);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(this.activity, "数据异常！");
            }
        }
    }

    @Override
    public void onComplete() {
        this.activity.investButton.setEnabled(true);
    }

    @Override
    public void onFailure(int code, Header[] headers, String msg, Throwable throwable) {
        ToastUtils.showToast(this.activity, msg);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers,
            Object responesObj) {
        handleInvestResult(statusCode, headers, (DoInvestResp) responesObj);
    }

}
