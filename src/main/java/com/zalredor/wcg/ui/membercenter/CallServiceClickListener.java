/*
 * When the view is tapped, places a call to the customer service number using ACTION_CALL, which
 * dials without asking the user. The CALL_PHONE grant is read first. A toast explains why nothing
 * happens when no app can handle the call or the permission is missing.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.ToastUtils;

class CallServiceClickListener implements View.OnClickListener {

    final ChongZhiActivity activity;

    CallServiceClickListener(ChongZhiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 权限检查
        boolean permitted = activity.getPackageManager().checkPermission(
                "android.permission.CALL_PHONE", activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // 打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        // Handler availability is tested before permission, so with no handler the SIM hint shows
        // even when the permission is also absent.
        if (IntentUtil.isIntentAvailable(activity, intent)) {
            if (permitted) {
                activity.startActivity(intent);
            } else {
                ToastUtils.showToast(activity, "没有拨号权限");
            }
        } else {
            ToastUtils.showToast(activity, "请插入手机卡");
        }
    }
}
