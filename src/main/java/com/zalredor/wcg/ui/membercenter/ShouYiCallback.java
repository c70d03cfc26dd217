/*
 * Fills the earnings screen from an earnings response. A "fail" result shows the server message.
 * Any other result builds an EarningsAdapter over the response and sets it on the activity's list.
 */
package com.zalredor.wcg.ui.membercenter;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.ShouYiResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.membercenter.adapter.EarningsAdapter;

import org.apache.http.Header;

class ShouYiCallback extends BaseCallback {
    final ShouYiActivity shouYiActivity;

    ShouYiCallback(ShouYiActivity activity, Class respClass) {
        super(respClass);
        shouYiActivity = activity;
    }

    public void onShouYiResult(final int statusCode, final Header[] headers, final ShouYiResp respBean) {
        // The response is stored on the activity before the result is checked, so shouYiResp holds
        // even a "fail" reply.
        shouYiActivity.shouYiResp = respBean;
        if (shouYiActivity.shouYiResp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(shouYiActivity, shouYiActivity.shouYiResp.data.msg);
        } else {
            shouYiActivity.adapter = new EarningsAdapter(shouYiActivity, shouYiActivity.shouYiResp);
            shouYiActivity.listView.setAdapter(shouYiActivity.adapter);
            shouYiActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete() {
        // Loading is dismissed through the static BaseFragmentActivity.instance, not through
        // shouYiActivity itself.
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String message, final Throwable error) {
        // A failure shows the message and leaves the current adapter in place.
        ToastUtils.showToast(shouYiActivity, message);
    }

    @Override
    public void onSuccessful(final int statusCode, final Header[] headers, final Object resp) {
        onShouYiResult(statusCode, headers, (ShouYiResp) resp);
    }

}
