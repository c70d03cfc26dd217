/*
 * Click handler that dials a fixed service number from the quick-recharge notice screen. It first
 * checks that the call intent can be handled, then that CALL_PHONE is granted, and shows a toast
 * when either check fails.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.ToastUtils;

class CallPhoneClickListener implements View.OnClickListener {
    final QuickRechargeNoticeActivity activity;

    CallPhoneClickListener(QuickRechargeNoticeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v){
        // Permission is read through PackageManager for this app's own package. A denied
        // permission shows the "no dial permission" toast instead of asking for it.
        boolean permissionToCall = (activity.getPackageManager().checkPermission(android.Manifest.permission.CALL_PHONE, activity.getPackageName())
                == PackageManager.PERMISSION_GRANTED);
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
        if(IntentUtil.isIntentAvailable(activity, phoneIntent)) {
            if(permissionToCall) {
                activity.startActivity(phoneIntent);
            }else {
                ToastUtils.showToast(activity, "没有拨号权限");
            }
        } else {
            // This toast appears whenever IntentUtil reports the call intent as unavailable,
            // before the permission result is even looked at.
            ToastUtils.showToast(activity, "请插入手机卡");
        }
    }
}
