/*
 * Receives deal details for NewDealDetailActivity. A "fail" result or a transport failure shows a
 * long toast and leaves the earlier state as it was. Otherwise the reply is stored in
 * dealInfoResp, its amounts are copied to increaseMoney, startMoney and maxMoney, and bindDealInfo
 * draws the page.
 */
package com.zalredor.wcg.ui.financial;

import android.widget.Toast;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.DealInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class DealInfoCallback extends BaseCallback {

    final NewDealDetailActivity activity;

    DealInfoCallback(NewDealDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    public void handleDealInfo(int statusCode, Header[] headers,
                                        DealInfoResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(this.activity,
                    response.data.msg, Toast.LENGTH_LONG);
            return;
        }

        // These fields are set before bindDealInfo runs, so it reads the new deal and not the
        // previous one.
        this.activity.dealInfoResp = response;
        this.activity.increaseMoney = this.activity.dealInfoResp.data.content.dizeng_money;
        this.activity.startMoney = this.activity.dealInfoResp.data.content.start_money;
        this.activity.maxMoney = this.activity.dealInfoResp.data.content.max_money;
        this.activity.bindDealInfo();
    }

    @Override
    public void onComplete() {
        // Loading is dismissed through the static BaseFragmentActivity.instance rather than
        // through this activity reference.
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        ToastUtils.showToastWithDuration(this.activity, responseString, Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers,
                             Object responesObj) {
        handleDealInfo(statusCode, headers, (DealInfoResp) responesObj);
    }

}
