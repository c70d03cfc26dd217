/*
 * Custom share-panel entry that copies the invitation link. On click it shows a confirmation toast
 * and puts the activity's targetUrl on the system clipboard as plain text with a null label.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.OnSnsPlatformClickListener;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.zalredor.wcg.prefs.ToastUtils;

/**
 * 分享链接单击监听类
 */
class CopyLinkClickListener implements OnSnsPlatformClickListener {

    final InviteShareCallback owner;

    CopyLinkClickListener(InviteShareCallback inviteShareCallback) {
        owner = inviteShareCallback;
    }

    public void onClick(Context context, SocializeEntity entity, SnsPostListener listener) {
        ToastUtils.showToast(owner.activity, "复制链接成功");

        // InviteShareCallback sets targetUrl before it adds this entry to the share panel, so the
        // built link is present by the time the entry can be clicked.
        ClipboardManager cm = (ClipboardManager) owner.activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, owner.activity.targetUrl));
    }

}
