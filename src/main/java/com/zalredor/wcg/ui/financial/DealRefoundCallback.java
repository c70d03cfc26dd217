/*
 * Fills the refund tab of the deal detail screen from a response whose content is itself the list
 * of refund entries. The old header is removed first; no entries leaves the empty view with the
 * list hidden, otherwise the header is rebuilt and a RefundAdapter made over the entries. Errors
 * show in a long toast, and onComplete stops the list refresh after success or failure.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;
import android.widget.Toast;

import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.DealRefoundResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.financial.adapter.RefundAdapter;

import org.apache.http.Header;

class DealRefoundCallback extends BaseCallback {

    final DealDetailRefoundFragment fragment;

    DealRefoundCallback(DealDetailRefoundFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object entity) {
        handleRefounds(statusCode, headers, (DealRefoundResp) entity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable error) {
        ToastUtils.showToastWithDuration(fragment.getActivity(), errMsg, Toast.LENGTH_LONG);

    }

    @Override
    public void onComplete() {
        fragment.listView.stopRefresh();

    }

    public void handleRefounds(int statusCode, Header[] headers, DealRefoundResp response) {
        fragment.listView.removeHeaderView(fragment.headerView);
        if (response.data.content.size() <= 0) {
            fragment.listView.setEmptyView(fragment.emptyView);
            fragment.listView.setVisibility(View.GONE);
        } else {
            // addHeader gets the whole response, while the adapter gets only its content list.
            fragment.addHeader(response);
            fragment.adapter = new RefundAdapter(response.data.content, fragment.getActivity());
            fragment.listView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
