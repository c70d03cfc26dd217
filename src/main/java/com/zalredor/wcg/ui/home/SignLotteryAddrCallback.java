/*
 * Handles the answer to the lottery address submission from the sign page. A "fail" result toasts
 * the server message. Otherwise it dismisses the shared loading indicator, closes the award dialog
 * when rs_type is "200", and toasts the content message.
 */
package com.zalredor.wcg.ui.home;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.SignLotteryAddrResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class SignLotteryAddrCallback extends BaseCallback {
    final QiandaoWebViewActivity activity;

    SignLotteryAddrCallback(QiandaoWebViewActivity activity, Class respClass) {
        super(respClass);
        this.activity = activity;
    }

    public void handleSignLotteryAddr(int statusCode, Header[] headers, SignLotteryAddrResp resp) {
        if (resp.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(activity, resp.data.msg);
        else {
            // The loading indicator belongs to the static BaseFragmentActivity instance, not to
            // this activity.
            BaseFragmentActivity.instance.dismissLoading();
            // Only rs_type "200" closes the award dialog here, and only when one exists; other
            // values go straight to the toast.
            if ("200".equalsIgnoreCase(resp.data.content.rs_type) &&
                    activity.awardDialog != null) {
                activity.awardDialog.close();
            }
            if ("100".equalsIgnoreCase(resp.data.content.rs_type)) {

            }
            ToastUtils.showToast(activity, resp.data.content.msg);
        }
    }

    @Override
    public void onComplete() {
        // Resets the award dialog for the next use: the loading is dismissed, the keyboard is
        // hidden, the inputs are cleared and the dialog is closed.
        BaseFragmentActivity.instance.dismissLoading();
        activity.awardDialog.hideKeyboard();
        activity.awardDialog.clearFields();
        activity.awardDialog.close();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showToast(activity, responseString);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleSignLotteryAddr(statusCode, headers, (SignLotteryAddrResp) response);
    }
}
