// Stand-in for the Tencent XG push SDK (not served by any registry): turns a push broadcast into
// a call of the app's receiver. A text message is an Intent with action ACTION_TEXT and String
// extras "content", "title", "custom_content"; a notification result is action ACTION_CLICK with
// those extras plus long extras "msgId" and "actionType" (0 clicked, 2 cleared).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_TEXT = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_CLICK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        String customContent = intent.getStringExtra("custom_content");
        if (ACTION_TEXT.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(content, title, customContent));
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra("msgId", 0L),
                    intent.getLongExtra("actionType", 0L), title, content, customContent));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
