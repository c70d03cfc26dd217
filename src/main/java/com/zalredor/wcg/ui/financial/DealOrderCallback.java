/*
 * Fills the order tab of the deal detail screen. An empty dealorderlist shows the empty view and
 * hides the list, while a non-empty one rebuilds the header and a new adapter over the order list
 * and dealjiangli. Failures show the error in a long toast; onComplete stops the list refresh
 * after either outcome.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;
import android.widget.Toast;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.DealOrderResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.financial.adapter.DealOrderAdapter;

import org.apache.http.Header;

class DealOrderCallback extends BaseCallback {

    final DealDetailOrderFragment fragment;

    DealOrderCallback(DealDetailOrderFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object entity) {
        handleDealOrders(statusCode, headers, (DealOrderResp) entity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable error) {
        ToastUtils.showToastWithDuration(fragment.getActivity(), errMsg, Toast.LENGTH_LONG);

    }

    @Override
    public void onComplete() {
        fragment.listView.stopRefresh();

    }

    public void handleDealOrders(int statusCode, Header[] headers, DealOrderResp response) {
        // The header is removed first so a refresh never leaves the previous header in place, even
        // when the new list is empty.
        fragment.listView.removeHeaderView(fragment.headerView);
        // A size of 0 is the empty case; any order at all, e.g. a single entry, takes the else
        // branch.
        if (response.data.content.dealorderlist.size() <= 0) {
            fragment.listView.setEmptyView(fragment.emptyView);
            fragment.listView.setVisibility(View.GONE);
        } else {
            fragment.addOrderHeader(response);
            fragment.adapter = new DealOrderAdapter(response.data.content.dealorderlist,
                    response.data.content.dealjiangli, fragment.getActivity());
            fragment.listView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
