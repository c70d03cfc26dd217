/*
 * Decides, after a new-user check, whether NewDealDetailActivity may go on to invest. New users go
 * on at once, and other users go on only when newUserLeaveSeconds and countdownSeconds are both
 * zero or less; otherwise the invest button is disabled. A "fail" result does nothing, while a
 * transport failure still goes on to goToInvest.
 */
package com.zalredor.wcg.ui.financial;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.login.IsNewUserResp;

import org.apache.http.Header;

class NewUserCheckCallback extends BaseCallback {
    final NewDealDetailActivity activity;

    NewUserCheckCallback(NewDealDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    public void handleIsNewUser(int statusCode, Header[] headers,
            IsNewUserResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            return;
        }

        
        if (response.data.content.is_new_user ==1) {
            this.activity.goToInvest();
        }else{
            if (this.activity.newUserLeaveSeconds > 0
                    || this.activity.countdownSeconds > 0) {
                this.activity.disableInvestButton("老用户可在新手专享时间结束后参与竞标");
            } else {
                this.activity.goToInvest();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int code, Header[] headers, String msg, Throwable throwable) {
        // A failed check does not block the purchase, and the user is sent on to invest.
        this.activity.goToInvest();
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers,
            Object responesObj) {
        handleIsNewUser(statusCode, headers, (IsNewUserResp) responesObj);
    }

}
