/*
 * Opens the share panel 150 ms after a click, but only when the share title, content and sign URL
 * are all non-empty. If any of them is empty, it shows an error toast and asks
 * InviteWebviewActivity to load the share info again.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zalredor.wcg.prefs.ToastUtils;

/**
 * 分享按钮单击监听类
 */
class InviteShareClickListener implements View.OnClickListener {

    final InviteWebviewActivity activity;

    InviteShareClickListener(InviteWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 如果加载的数据失败的情况
        if (!TextUtils.isEmpty(activity.shareTitle) && !TextUtils.isEmpty(activity.shareContent) && !TextUtils.isEmpty(activity.signUrl)){
            Handler handler = new Handler();
            handler.postDelayed(new OpenShareRunnable(this), 150);
        }else{
            ToastUtils.showToast(activity, "出错了,请重试!");
            activity.loadShareInfo();
        }
    }
}
