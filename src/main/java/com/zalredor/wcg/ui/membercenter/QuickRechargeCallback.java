/*
 * Loads the recharge page's account data into ChongZhiActivity. A successful reply is kept in
 * activity.rechargeInfo, where AccountRechargeCallback later reads isbindqp to pick the recharge
 * page. It also fills in the balance and, for a bound card, the bank name, limit notice and bank
 * icon. A failed result only shows a toast, while a transport failure shows a toast and closes the
 * activity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.QuickRechargeResp;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class QuickRechargeCallback extends BaseCallback {

    final ChongZhiActivity activity;

    QuickRechargeCallback(ChongZhiActivity activity, Class<?> resClass) {
        super(resClass);
        this.activity = activity;
    }

    public void handleRechargeInfo(int statusCode, Header[] headers, QuickRechargeResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(activity, response.data.msg);
        } else {
            // The reply is stored before the UI is filled, and the view code below reads every
            // field through it.
            activity.rechargeInfo = response;
            activity.balanceTv.setText(String.valueOf(activity.rechargeInfo.data.content.acct_balance));

            // If isbindqp is anything other than "1", including null, the bank views keep whatever
            // state the layout gave them.
            if ("1".equalsIgnoreCase(activity.rechargeInfo.data.content.isbindqp)) {
                activity.bankLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(activity.rechargeInfo.data.content.bankname)) {
                    // An empty bank name hides the whole bank row, although its text is still set
                    // on the next step.
                    activity.bankLayout.setVisibility(View.GONE);
                }
                activity.bankNameTv.setText(activity.rechargeInfo.data.content.bankname);

                if (TextUtils.isEmpty(activity.rechargeInfo.data.content.single)
                        || TextUtils.isEmpty(activity.rechargeInfo.data.content.singlecarddays)
                        || TextUtils.isEmpty(activity.rechargeInfo.data.content.singledays)) {
                    activity.bankNameTv.setVisibility(View.GONE);
                }
                // For example, single "5000", singlecarddays "10000" and singledays "20000" give
                // "限额提醒：单笔5000、单卡单日10000、每日20000". A null field would print as "null".
                activity.bankNoticeTv.setText("限额提醒：单笔" + activity.rechargeInfo.data.content.single // 单笔xx元
                        + "、单卡单日" + activity.rechargeInfo.data.content.singlecarddays // 单卡单日xx元
                        + "、每日" + activity.rechargeInfo.data.content.singledays);

                // bankimg is appended to ApiUrls.baseUrl to form the image address, which
                // ImageLoader loads into the icon view.
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + activity.rechargeInfo.data.content.bankimg, activity.bankIconIv); // 设置银行卡图标
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        ToastUtils.showToast(activity, responseString);
        activity.closeActivity(activity);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object respObj) {
        handleRechargeInfo(statusCode, headers, (QuickRechargeResp) respObj);
    }
}
