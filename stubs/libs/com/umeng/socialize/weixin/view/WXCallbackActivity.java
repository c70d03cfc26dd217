// Stand-in for the Umeng share SDK (not served by any registry): the activity WeChat calls back
// after a share (the app's wxapi.WXEntryActivity extends it). It hands WeChat's answer to the
// share service whose panel was opened, and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.controller.UMServiceFactory;

public class WXCallbackActivity extends Activity {

    /** WeChat's extra with the share's outcome: 0 shared, -2 cancelled, others failed. */
    public static final String ERR_CODE = "_wxapi_baseresp_errcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UMServiceFactory.lastOpened != null) {
            UMServiceFactory.lastOpened.wxResult = getIntent().getIntExtra(ERR_CODE, -1);
        }
        finish();
    }
}
