/*
 * Opens the settings screen and taps its third row so that a share panel is recorded in
 * UMServiceFactory.lastOpened. It then hands a WeChat-style result intent to the activity that the
 * manifest declares under the package's wxapi.WXEntryActivity name. The test checks three things:
 * that activity is exported, it finishes after handling the intent, and the error code reaches the
 * panel.
 */
package com.zalredor.wcg.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ListView;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zalredor.wcg.R;
import com.zalredor.wcg.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's callback after a share: the app's wxapi.WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareCallbackTest {

    @Test
    public void weChatsAnswerToAShareReachesTheShareServiceAndTheCallbackCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The factory's static field is cleared first, so the panel read after the tap can only
        // come from this test and not from an earlier one.
        UMServiceFactory.lastOpened = null;
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.listview_setting);
        // Row position 2, the third row, is the one expected to open the share panel.
        list.performItemClick(null, 2, 2);
        UMSocialService panel = UMServiceFactory.lastOpened;

        // WeChat calls back the activity named after the app's package, declared in the manifest
        Intent answer = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra("_wxapi_baseresp_errcode", 0);
        // The intent is resolved through the package manager, so the test fails when the manifest
        // lacks the declaration instead of building a class directly.
        ActivityInfo declared = app.getPackageManager().resolveActivity(answer, 0).activityInfo;
        assertTrue(declared.exported);
        // The activity class is loaded by the name the manifest resolved to, so a renamed callback
        // activity must also be renamed in the manifest.
        Activity callback = Robolectric.buildActivity(Class.forName(declared.name).asSubclass(Activity.class), answer)
                .setup().get();
        assertTrue(callback.isFinishing());
        // The errcode extra of 0 sent in the intent must arrive as wxResult 0 on the panel opened
        // earlier.
        assertEquals(Integer.valueOf(0), panel.wxResult);
    }
}
