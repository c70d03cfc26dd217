/*
 * Base fragment activity that wires screens to the shared ActivityStack, a loading dialog and
 * Umeng analytics, and re-locks the app behind a gesture password. onCreate builds the loading
 * dialog. showLoadingDialog shows it only while a network is available, and onDestroy dismisses
 * it. When onStop finds the app in the background, it sets resumedFromBackground and records the
 * time. On the next onResume, if a gesture password is stored, GestureVerifyActivity is not
 * already on top of the stack, and more than 30 seconds have passed, the verify screen is started.
 * The stack methods here only delegate to ActivityStack.
 */
package com.zalredor.wcg.Base;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.IntentUtil;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.ui.gesturepwd.GestureVerifyActivity;

public class BaseFragmentActivity extends FragmentActivity {

    private Dialog loadingDialog;
    /**
     * Static reference to the most recently created instance; NetworkUtils and showLoadingDialog
     * use it to reach system services.
     */
    public static BaseFragmentActivity instance;
    public boolean destroyed;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // The dialog uses the progress_dialog style over a transparent window background and
        // cannot be dismissed by touching outside it.
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        destroyed = false;

    }


    protected void onDestroy() {
        // 设置Activity状态为已销毁
        destroyed = true;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consuming = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ActivityStack.getInstance().finishTopActivity();
            consuming = true;
        } else {
            consuming = super.onKeyDown(keyCode, event);
        }

        return consuming;
    }

    /**
     * Set in onStop and cleared at the end of onResume, so each trip to the background triggers at
     * most one lock check.
     */
    private boolean resumedFromBackground;
    protected void onStop() {
        super.onStop();
        if (IntentUtil.isAppInBackground(this)) {
            resumedFromBackground = true;
            stopTimeMillis = System.currentTimeMillis();
        } else {
            resumedFromBackground = false;
        }
    }

    /**
     * 将Activity加入管理栈
     */
    public void registerActivity(Activity activity) {
        pushActivity(activity);
    }

    /**
     * ActivityStack代理：结束所有Activity至MainPage为止
     */
    public void finishActivitiesToMain() {
        ActivityStack.getInstance().finishActivitiesToMain();
    }


    /**
     * activity stack
     */
    public void pushActivity(Activity activity) {
        ActivityStack.getInstance().pushActivity(activity);
    }

    /**
     * 关闭一个Activity，将其从堆栈中退出
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        ActivityStack.getInstance().finishActivity(activity);
    }

    /**
     * 关闭一个Activity，将其从堆栈中退出
     *
     * @param activity
     */
    public void closeActivity(Activity activity) {
        // Same as finishActivity; the entry is removed from ActivityStack.
        finishActivity(activity);
    }

    /**
     * 关闭loading状态
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 显示loading状态
     */
    public void showLoadingDialog() {
        try {
            // Reads connectivity through the static instance, not this; with no active or
            // available network, no dialog is shown.
            ConnectivityManager conn = (ConnectivityManager) BaseFragmentActivity.instance.getSystemService(Service.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                // Rebuilt with the same settings as in onCreate if it was ever cleared.
                if (loadingDialog == null) {
                    loadingDialog = new Dialog(this, R.style.progress_dialog);
                    loadingDialog.setContentView(R.layout.dialog);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }

                // Not shown once onDestroy has set destroyed, and not shown a second time while
                // already visible.
                if(!destroyed && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception e) {
            // ignored: the loading dialog is optional
        }
    }

    /**
     * 隐藏小键盘
     */
    public void hideKeyboard() {
        // With no focused view, there is no window token to hide the keyboard for.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //Resume在手势密码后的逻辑处理
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        if (resumedFromBackground) {
            Logger.error("从后台切换到前台了,刷新数据");
            String gesturePassword = PreferenceUtils.getString(getApplicationContext(), "gesturepwd", "");
            // Skips launching when a gesture password is empty or unset, or when the verify screen
            // is already on top of ActivityStack, so it is not stacked twice.
            if (!TextUtils.isEmpty(gesturePassword) && !ActivityStack
                    .getInstance()
                    .getTopActivity()
                    .getClass()
                    .getName()
                    .equalsIgnoreCase(GestureVerifyActivity.class.getName())) {
                // Example: stopped at t and resumed at t+45000 ms gives 45000 > 30000, so the
                // verify screen opens; resumed at t+20000 ms, nothing happens.
                if (System.currentTimeMillis() - stopTimeMillis > (30000)) {
                    Intent intent = new Intent(getApplicationContext(), GestureVerifyActivity.class);
                    startActivity(intent);
                }
            }

        }

        // Reset so that a resume without a preceding background stop skips the check.
        resumedFromBackground = false;
    }
    /**
     * Stays 0 until the first stop while in the background.
     */
    private long stopTimeMillis = 0;

    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);
    }
}
