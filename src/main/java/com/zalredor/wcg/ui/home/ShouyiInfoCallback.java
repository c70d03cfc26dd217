/*
 * Handles the answer to the home fragment's income-info request. A "fail" result shows the server
 * message as a toast. Any other result is stored on the fragment as shouyiInfo and cached as JSON
 * under the "homedata_shouyi" preference key. Transport failures toast the raw response string.
 */
package com.zalredor.wcg.ui.home;

import com.google.gson.Gson;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.home.ShouYiInfoResp;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class ShouyiInfoCallback extends BaseCallback {
    final WCGHomeActivity activity;

    ShouyiInfoCallback(WCGHomeActivity activity, Class respClass) {
        super(respClass);
        this.activity = activity;
    }

    public void handleShouyiInfo(int statusCode, Header[] headers, ShouYiInfoResp resp) {
        // Only the word fail, in any letter case, counts as failure; every other value takes the
        // success path.
        if (resp.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(activity.getActivity(), resp.data.msg);
        } else {
            activity.shouyiInfo = resp;
            Gson gson = new Gson();
            // The whole response object is serialized with Gson, so the cache holds the same
            // structure that was received.
            String shouyiData = gson.toJson(resp);
            PreferenceUtils.putString(activity.getActivity(), "homedata_shouyi", shouyiData);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ToastUtils.showToast(activity.getActivity(), responseString);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleShouyiInfo(statusCode, headers, (ShouYiInfoResp) response);
    }
}
