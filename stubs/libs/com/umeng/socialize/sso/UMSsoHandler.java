// Stand-in for the Umeng share SDK (not served by any registry): a platform handler. No sign-in
// runs, so an activity result handed back to it changes nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    /** Request codes are this base plus the platform's ordinal. */
    private static final int REQUEST_CODE_BASE = 0x5A00;

    public abstract SHARE_MEDIA getPlatform();

    /** The request code of this handler's sign-in result. */
    public int getRequestCode() {
        return REQUEST_CODE_BASE + getPlatform().ordinal();
    }

    /** Registers this handler; it replaces any earlier handler of its platform. */
    public void addToSocialSDK() {
        SocializeConfig.addSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
