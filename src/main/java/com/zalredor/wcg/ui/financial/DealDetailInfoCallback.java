/*
 * Fills the info tab of the deal detail screen from the deal info response and also updates the
 * hosting DealDetailActivity: its invest button and its stored increment and starting amounts. A
 * "fail" result only shows the server message in a long toast. A missing title counts as no
 * content and shows the empty view. onComplete dismisses the shared loading dialog and stops the
 * list refresh after either outcome.
 */
package com.zalredor.wcg.ui.financial;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.financial.DealInfoResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.financial.adapter.DealInfoAdapter;

import org.apache.http.Header;

class DealDetailInfoCallback extends BaseCallback {

    final DealDetailInfoFragment fragment;

    DealDetailInfoCallback(DealDetailInfoFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object entity) {
        handleInfo(statusCode, headers, (DealInfoResp) entity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errMsg, Throwable error) {
        ToastUtils.showToastWithDuration(fragment.getActivity(), errMsg, Toast.LENGTH_LONG);

    }

    @Override
    public void onComplete() {
        BaseFragmentActivity.instance.dismissLoading();
        fragment.listView.stopRefresh();

    }

    public void handleInfo(int statusCode, Header[] headers, DealInfoResp response) {
        if (response.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(fragment.getActivity(), response.data.msg, Toast.LENGTH_LONG);

        } else {
            fragment.listView.removeHeaderView(fragment.headerView);
            // An empty or null title marks the response as having no deal content to show.
            if (TextUtils.isEmpty(response.data.content.title)) {
                fragment.listView.setEmptyView(fragment.emptyView);
                fragment.listView.setVisibility(View.GONE);
            } else {
                fragment.addInfoHeader(response);
                fragment.adapter = new DealInfoAdapter(response, fragment.getActivity());
                fragment.listView.setAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
            }
            // The cast requires the fragment to be hosted by DealDetailActivity; any other host
            // throws ClassCastException here.
            DealDetailActivity activity = (DealDetailActivity) fragment.getActivity();
            // Investing is offered only when dealstatusid is "2" and schedule is under 100; e.g.
            // status "2" at 80 shows the button, while status "2" at 100 or status "3" hides it.
            if (response.data.content.dealstatusid.equalsIgnoreCase("2")
                    && response.data.content.schedule < 100) {
                activity.investButton.setVisibility(View.VISIBLE);

            } else {
                activity.investButton.setVisibility(View.GONE);
            }
            // These amounts are copied to the activity even when the title is empty and the empty
            // view is shown.
            activity.dizengMoney = response.data.content.dizeng_money;
            activity.startMoney = response.data.content.start_money;

        }
    }
}
