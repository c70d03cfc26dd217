package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.CouponExchangeResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class CouponExchangeCallback extends BaseCallback {

    final CouponFragment fragment;

    CouponExchangeCallback(CouponFragment couponfragment, Class class1) {
        super(class1);
        fragment = couponfragment;
    }

    /**
     * On success the rule animation starts before the refresh. On "fail" only the server message
     * is toasted.
     */
    public void handleExchangeResponse(int i, Header aheader[], CouponExchangeResp couponexchangeresp) {
        if (couponexchangeresp.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(fragment.activity, couponexchangeresp.data.msg);
        else {
            fragment.startRuleAnimation();
            fragment.refresh();
        }
    }

    /**
     * Dismisses the loading indicator and hides the keyboard without checking the outcome.
     */
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
        BaseFragmentActivity.instance.hideKeyboard();
    }

    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
        ToastUtils.showToast(fragment.activity, s);
    }

    public void onSuccessful(int i, Header aheader[], Object obj) {
        CouponExchangeResp couponexchangeresp = (CouponExchangeResp) obj;
        handleExchangeResponse(i, aheader, couponexchangeresp);
    }
}
