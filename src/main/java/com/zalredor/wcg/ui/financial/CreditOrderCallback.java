/*
 * Loads the order list for the credit order screen. A "fail" result only shows the server message.
 * Otherwise the response is stored on the activity, the header is rebuilt, and the list either
 * switches to its empty view or gets a new adapter over the response. onComplete stops the list
 * refresh after success or failure.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.CreditOrderResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.financial.adapter.CreditOrderAdapter;

import org.apache.http.Header;

class CreditOrderCallback extends BaseCallback {

    final CreditOrderActivity activity;

    CreditOrderCallback(CreditOrderActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object entity) {
        handleOrders(statusCode, headers, (CreditOrderResp) entity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable error) {
        ToastUtils.showToast(activity, errMsg);

    }

    @Override
    public void onComplete() {
        activity.listView.stopRefresh();
    }

    public void handleOrders(int statusCode, Header[] headers, CreditOrderResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(activity, response.data.msg);

        } else {
            activity.orderResp = response;
            // The header is removed and added again so each refresh shows a single header built
            // from the newly stored orderResp.
            activity.listView.removeHeaderView(activity.headerView);
            activity.addHeaderView();
            // An empty order list hides the list view and leaves the empty view; with one or more
            // orders a new CreditOrderAdapter is built over the whole response.
            if (activity.orderResp.data.content.orderlist.size() <= 0) {
                activity.listView.setEmptyView(activity.emptyView);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.adapter = new CreditOrderAdapter(activity, activity.orderResp);
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
        }

    }
}
