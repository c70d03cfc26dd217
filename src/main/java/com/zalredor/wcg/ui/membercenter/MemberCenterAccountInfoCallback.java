/*
 * Handles the account-info reply for the member center. On success it stores the reply, shows the
 * username as the title and prompts account opening when hfusername is empty. It then saves the
 * account, rebuilds the menu adapter and runs the blacklist check. onComplete ends loading and the
 * pull-to-refresh. onFailure handles a login-expired message by logging out and showing a dialog
 * that leads to login.
 */
package com.zalredor.wcg.ui.membercenter;

import android.text.TextUtils;

import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.membercenter.adapter.MemberCenterAdapter;
import com.zalredor.wcg.prefs.ToastUtils;

import org.apache.http.Header;

class MemberCenterAccountInfoCallback extends BaseCallback {

    final WCGMemberCenterActivity activity;

    MemberCenterAccountInfoCallback(WCGMemberCenterActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleAccountInfo(int statusCode, Header[] headers, AccountInfoResp respResult) {
        // A "fail" result shows the server message. accountInfo keeps any earlier value, and the
        // menu is not rebuilt.
        if (respResult.data.result.equalsIgnoreCase("fail")) {
            ToastUtils.showToast(this.activity.getActivity(), respResult.data.msg);
            return;
        }
        this.activity.accountInfo = respResult;
        this.activity.titleView.setTitleText(this.activity.accountInfo.data.content.username);
        // An empty or null hfusername means the payment account is not yet open, so the
        // open-account dialog is shown. The rest of the steps still run.
        if (TextUtils.isEmpty(this.activity.accountInfo.data.content.hfusername)) {
            this.activity.showOpenAccountDialog();
        }
        UserDbManager.saveAccountInfo(this.activity.accountInfo);
        // A new adapter is created for every successful reply rather than the old one being
        // updated.
        this.activity.menuAdapter = new MemberCenterAdapter(this.activity.getActivity(), respResult);
        this.activity.listView.setAdapter(this.activity.menuAdapter);
        this.activity.menuAdapter.notifyDataSetChanged();
        // Runs last, after the menu is in place.
        this.activity.checkBlacklist();
    }

    @Override
    public void onComplete() {
        // Ends both the loading indicator and the refresh. The empty view is attached only while
        // no account info has ever been stored.
        BaseFragmentActivity.instance.dismissLoading();
        this.activity.ptrFrame.refreshComplete();
        if (this.activity.accountInfo == null) {
            this.activity.listView.setEmptyView(this.activity.emptyView);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {
        this.activity.ptrFrame.refreshComplete();
        // An error containing the not-logged-in text clears the local login. It then shows a
        // dialog that cannot be cancelled and whose only button opens LoginActivity. Other errors
        // only show a toast.
        if (error.indexOf("没有登录") >= 0) {
            UserDbManager.getInstance().logout();
            new AlertDialogBuilder(this.activity.getActivity()).create().setTitle("登录").setMessage(error).setNegativeButton("确定", new GoLoginClickListener(this)).setCancelable(false).show();
            return;
        }
        ToastUtils.showToast(this.activity.getActivity(), error);
    }

    @Override
    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleAccountInfo(statusCode, headers, (AccountInfoResp) response);
    }
}
