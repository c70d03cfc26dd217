/*
 * Handles the coupon-exchange response for CouponFragment. A "fail" result shows the server
 * message. Any other result starts the fragment's exchange hide animation and then calls refresh.
 * A transport failure shows the error text.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.CouponExchangeResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class CouponExchangeCallback extends BaseCallback {

    final CouponFragment fragment;

    CouponExchangeCallback(CouponFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
    }

    public void handleExchangeResponse(int statusCode, Header[] headers, CouponExchangeResp response) {
        if (response.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(fragment.activity, response.data.msg);
        else {
            fragment.startExchangeHideAnimation();
            fragment.refresh();
        }
    }

    /**
     * Dismisses loading and hides the keyboard through the shared BaseFragmentActivity.instance,
     * not through the fragment's own activity.
     */
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
        BaseFragmentActivity.instance.hideKeyboard();
    }

    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        ToastUtils.showToast(fragment.activity, error);
    }

    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        // response must be a CouponExchangeResp, or the cast throws ClassCastException.
        handleExchangeResponse(statusCode, headers, (CouponExchangeResp) response);
    }
}
