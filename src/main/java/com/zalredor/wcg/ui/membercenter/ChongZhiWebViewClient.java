/*
 * Web view client for the recharge page. When a page from the API host finishes loading, it raises
 * fromType. It also intercepts navigation by asking the activity for the tab index of each URL.
 * Index 2 switches the main screen's tab and unwinds the activity stack, index 6 tries to start a
 * phone call, and any other URL is left for the web view to load.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.ui.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;

class ChongZhiWebViewClient extends WebViewClient {

    final ChongZhiWebViewActivity activity;

    ChongZhiWebViewClient(ChongZhiWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            URL u = new URL(url);
            // The host counts as matching when it appears anywhere inside ApiUrls.baseUrl as a
            // substring. fromType is raised only from 0 to 1, so a 2 set earlier from the page
            // title is kept.
            if(ApiUrls.baseUrl.indexOf(u.getHost()) >= 0){
                if(activity.fromType == 0){
                    activity.fromType = 1;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true tells the web view that the URL was handled here and must not be loaded.
        // Only the final else branch sets this to false.
        boolean handled = true;
        if (activity.getTabIndex(url) == 2){
            Activity bottomActivity = ActivityStack.getInstance().getBottomActivity();
            // Classes are compared by name before the cast, so the cast is reached only when the
            // bottom activity of the stack is a MainActivity; otherwise the URL is still reported
            // as handled.
            if(bottomActivity.getClass().getName().equals(MainActivity.class.getName())){
                MainActivity mainActivity = (MainActivity) bottomActivity;
                if (mainActivity != null) {
                    mainActivity.switchTab(1, 0);
                    ActivityStack.getInstance().finishActivitiesToMain();
                }
            }
        }else if(activity.getTabIndex(url) == 6){
            // The call starts only when the intent resolves and the permission is held.
            boolean hasPermission =
                    (activity.getPackageManager().checkPermission("android.permission.CALL_PHONE",
                            activity.getPackageName()) == PackageManager.PERMISSION_GRANTED);
            Intent intent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:400-000-0000"));
            if (IntentUtil.isIntentAvailable(activity, intent)) {
                if (hasPermission) {
                    activity.startActivity(intent);
                } else {
                    ToastUtils.showToast(activity, "没有拨号权限");
                }
            } else {
                ToastUtils.showToast(activity, "请插入手机卡");
            }
        }else
            handled = false;
        return handled;
    }
}
