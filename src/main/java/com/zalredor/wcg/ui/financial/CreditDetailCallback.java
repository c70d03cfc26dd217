/*
 * Takes the credit detail response and writes it back into the detail activity's fields and views.
 * A "fail" result only shows the server message. A success stores the response, redraws the
 * detail, shows or hides the buy button by progress and rebuilds the list adapter. onComplete
 * stops the list refresh after either outcome.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.CreditDetailResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.financial.adapter.CreditDetailAdapter;

import org.apache.http.Header;

class CreditDetailCallback extends BaseCallback {

    final CreditDetailActivity activity;

    CreditDetailCallback(CreditDetailActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object entity) {
        handleDetail(statusCode, headers, (CreditDetailResp) entity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable error) {
        ToastUtils.showToast(activity, errMsg);

    }

    @Override
    public void onComplete() {
        activity.listView.stopRefresh();
    }

    public void handleDetail(int statusCode, Header[] headers, CreditDetailResp response) {
        // The server reports business failure through result "fail", compared ignoring case, even
        // when the request itself succeeded, so this is checked before any content is read.
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(activity, response.data.msg);

        } else {
            activity.detail = response;
            // The previous header is removed before showDetail, so each refresh starts from a list
            // without it.
            activity.listView.removeHeaderView(activity.headerView);
            activity.showDetail(activity.detail);
            // schedule works as a percentage: at 100 or more, e.g. 100, the buy button is hidden,
            // and at 99 it is shown.
            if (response.data.content.schedule >= 100) {
                activity.buyButton.setVisibility(View.GONE);
            } else {
                activity.buyButton.setVisibility(View.VISIBLE);
            }
            activity.adapter = new CreditDetailAdapter(activity);
            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }

    }
}
