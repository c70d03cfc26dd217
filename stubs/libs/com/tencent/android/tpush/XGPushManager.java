// Stand-in for the Tencent XG push SDK (not served by any registry): registration always
// succeeds with this process's device token; pushes are delivered as broadcasts to
// XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    /** The device token of this process. */
    public static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    /** The account last registered, or null. */
    public static String account;

    /** Answers callback.onSuccess(TOKEN, 0) later on the main thread. */
    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        XGPushManager.account = account;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(TOKEN, 0);
            }
        });
    }
}
