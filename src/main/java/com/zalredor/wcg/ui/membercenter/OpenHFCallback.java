package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.register.OpenHFResultResp;
import com.zalredor.wcg.ui.register.KaiTongHFWebViewActivity;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

/**
 * Handles the reply to the open-account request on the member center.
 */
class OpenHFCallback extends BaseCallback {

    final WCGMemberCenterActivity activity;

    OpenHFCallback(WCGMemberCenterActivity wCGMemberCenterActivity, Class cls) {
        super(cls);
        this.activity = wCGMemberCenterActivity;
    }

    public void handleOpenHF(int i, Header[] headerArr, OpenHFResultResp respResult) {
        String result = respResult.data.result;
        if (result.equalsIgnoreCase("fail")) {
            ToastUtils.showToastWithDuration(this.activity.getActivity(), respResult.data.msg, 1);
            return;
        }
        // The URL is trimmed before it is handed on, so surrounding whitespace never reaches
        // KaiTongHFWebViewActivity. A null openurl throws at the trim.
        String openurl = respResult.data.content.openurl;
        Intent intent = new Intent();
        intent.setClass(this.activity.getActivity(), KaiTongHFWebViewActivity.class);
        // KaiTongHFWebViewActivity reads the URL under the key "register_three_url".
        intent.putExtra("register_three_url", openurl.trim());
        this.activity.startActivity(intent);
    }

    @Override
    public void onComplete() {
        // The loading indicator is dismissed here and not in the result branches.
        BaseFragmentActivity.instance.dismissLoading();
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        ToastUtils.showToastWithDuration(this.activity.getActivity(), str, 1);
    }

    @Override
    public void onSuccessful(int i, Header[] headerArr, Object obj) {
        handleOpenHF(i, headerArr, (OpenHFResultResp) obj);
    }
}
