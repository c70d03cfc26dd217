/*
 * Prepares the invite share panel from the share-data response. On success, the first shareData
 * entry supplies the title, the description and the sign URL. The target link appends the invite
 * code and the current username as query parameters. After that, share is called, a copy-link
 * custom platform is added and several platforms are removed. A "fail" result or a transport
 * failure only shows a toast.
 */
package com.zalredor.wcg.ui.membercenter;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.RespHandler.BaseCallback;
import com.zalredor.wcg.net.response.membercenter.InviteFriendShareResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.UserDbManager;

import org.apache.http.Header;

/**
 * 邀请好友分享数据请求
 */
class InviteShareCallback extends BaseCallback {

    final InviteWebviewActivity activity;

    InviteShareCallback(InviteWebviewActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    public void handleShareResponse(int statusCode, Header[] headers, InviteFriendShareResp response) {
        if (response.data.result.equalsIgnoreCase("fail"))
            ToastUtils.showToast(activity, response.data.msg);
        else {
            // shareData must hold at least one entry, because only index 0 is read.
            activity.shareTitle = response.data.content.shareData
                    .get(0).title;
            activity.shareContent = response.data.content.shareData
                    .get(0).description;
            // targetUrl is built from signUrl.
            activity.signUrl = response.data.content.shareData
                    .get(0).signurl;
            // A sign URL U, invite code C and username N give U?yaoqingma=C&username=N. The values
            // are concatenated as they are.
            activity.targetUrl = activity.signUrl + "?yaoqingma=" + AppConfig.getInstance().inviteCode  + "&username="
                    + UserDbManager.getInstance().getUser().username;
            activity.share();
            // 增加复制链接
            CustomPlatform cp = new CustomPlatform("复制链接", R.drawable.icon_copy_link);
            // CopyLinkClickListener receives this callback so it can reach activity.targetUrl when
            // the entry is clicked.
            cp.mClickListener = new CopyLinkClickListener(this);
            activity.shareController.getConfig().addCustomPlatform(cp);
            // 删除一些平台
            activity.shareController.getConfig().removePlatform(SHARE_MEDIA.SMS,
                    SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT, SHARE_MEDIA.RENREN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.EMAIL);
        }
    }

    public void onComplete() {
    }

    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        ToastUtils.showToast(activity, content);
    }

    public void onSuccessful(int statusCode, Header[] headers, Object response) {
        handleShareResponse(statusCode, headers, (InviteFriendShareResp) response);
    }
}
