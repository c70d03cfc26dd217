/*
 * Base activity that records the newest instance in a static field, prepares a progress dialog,
 * and sets a destroyed flag. On destroy it dismisses the dialog, and it turns the first back-key
 * press into closing the top of the shared ActivityStack.
 */
package com.zalredor.wcg.Base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;

public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;
    public static BaseActivity instance;
    public boolean destroyed;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static field points at the most recently created activity, not necessarily the
        // visible one.
        instance = this;

        progressDialog = new ProgressDialog(this);

        progressDialog.setIndeterminate(true);

        progressDialog.setMessage("请稍候...");

        destroyed = false;

    }

    @Override
    protected void onDestroy() {
        // 设置Activity状态为已销毁
        destroyed = true;
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consuming = false;
        // Only the first back-key event, with repeat count 0, is handled: it closes whatever is on
        // top of ActivityStack, which may not be this activity. Returning true skips the default
        // back handling, and key repeats go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            ActivityStack.getInstance().finishTopActivity();
            consuming = true;
        } else {
            consuming = super.onKeyDown(keyCode, event);
        }

        return consuming;
    }
}
