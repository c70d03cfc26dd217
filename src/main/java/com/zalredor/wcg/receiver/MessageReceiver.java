/*
 * Receives push callbacks and turns pass-through text messages into system notifications.
 * onTextMessage parses the message body as JSON, keeps each optional field empty when it is absent
 * or null, and passes them to showNotification. showNotification copies each non-empty value into
 * an intent for BlankActivity and posts a notification. A counter stored in preferences under
 * request_code gives each notification its own pending-intent request code and notification ID, so
 * a new notification does not replace an earlier one.
 */
package com.zalredor.wcg.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.ui.BlankActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	private Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		// 获取标签、内容、自定义内容
		if (context == null ||message == null) {
			return;
		}
		String dealId = "";
		String creditid = "";
		String url = "";
		String title = "";
		
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			// APP自己处理点击的相关动作
			String msg_title = "";
			String msg_content ="";
			String msg_id = "";
			
			msg_id = message.getMsgId()+"";
			msg_title = message.getTitle();
			msg_content = message.getContent();
			String customContent = message.getCustomContent();
			
			//解析自定义Key-Value对
			if (customContent != null && customContent.length() != 0) {
				// A malformed custom content string is caught and logged; fields read before the
				// failure keep their values and the rest stay empty.
				try {
					JSONObject customJson = new JSONObject(customContent);
					if (!customJson.isNull("dealid")) {
						dealId = customJson.getString("dealid");
					}
					
					if (!customJson.isNull("creditid")) {
						creditid = customJson.getString("creditid");
					}
					
					if(!customJson.isNull("url")){
						url = customJson.getString("url");
						// title is read with getString, so custom content with url but no title
						// throws here and ends parsing in the catch below.
						title = customJson.getString("title");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			String actionType = "通知被清除 :" + message;
		}
	}
	

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult message) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// The SDK may pass nulls; without a context no notification can be built.
		if (context == null || message == null) {
			return;
		}

		String dealId = "";
		String creditid = "";
		String url = "";
		String urltitle = "";
		String title = "";
		String content = "";
		String myDeal = "";
		String msg_content = message.getContent();
		// A null or empty body skips parsing, so a notification is still shown with every field
		// empty.
		if (msg_content != null && msg_content.length() != 0) {
			try {
				// A parse failure is only logged, and execution falls through to showNotification
				// with whatever fields were read before the error.
				JSONObject messageJson = new JSONObject(msg_content);
				if (!messageJson.isNull("dealid")) {
					dealId = messageJson.getString("dealid");
				}
				
				if (!messageJson.isNull("creditid")) {
					creditid = messageJson.getString("creditid");
				}
				
				// When url is present, urltitle may be absent; it then stays empty.
				if(!messageJson.isNull("url") ){
					url = messageJson.getString("url");
					urltitle = messageJson.optString("urltitle");
				}
				
				if(!messageJson.isNull("title")){
					title = messageJson.getString("title");
				}
				
				if(!messageJson.isNull("content")){
					content = messageJson.getString("content");
				}
				
				if(!messageJson.isNull("mydeal")){
					myDeal = messageJson.getString("mydeal");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}


		}
		// The link title falls back to the message title when urltitle is empty; for example,
		// {"url":"u","title":"T"} gives urltitle "T".
		showNotification(context,  title, content,
				TextUtils.isEmpty(urltitle) ? title : urltitle, url, dealId, creditid, myDeal,msg_content);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
	}
	
	//显示通知
	 private void showNotification(final Context context, final String title, final String description, final String urltitle, final String url,final String dealid,final String creditid,final String mydeal,final String msgContent) {
	    	// Builds the notification with the Notification constructor and setLatestEventInfo,
	    	// which sets the title, text and click intent together.
	    	NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.tickerText = description;
			notification.when = System.currentTimeMillis();
			// Each extra is added only when non-empty, so BlankActivity sees a missing key rather
			// than an empty string.
			Intent notificationIntent = new Intent(context, BlankActivity.class);
			if(!TextUtils.isEmpty(title)){
				notificationIntent.putExtra("title", title);
			}
			if(!TextUtils.isEmpty(description)){
				notificationIntent.putExtra("content", description);
			}
			if(!TextUtils.isEmpty(url)){
				notificationIntent.putExtra("url", url);
				// urltitle is sent only together with url, even when urltitle has a value of its
				// own.
				notificationIntent.putExtra("urltitle", urltitle);
			}
			if(!TextUtils.isEmpty(dealid)){
				notificationIntent.putExtra("dealid", dealid);
			}
			if(!TextUtils.isEmpty(creditid)){
				notificationIntent.putExtra("creditid", creditid);
			}
			if(!TextUtils.isEmpty(mydeal)){
				notificationIntent.putExtra("mydeal", mydeal);
			}
			if(!TextUtils.isEmpty(msgContent)){
				notificationIntent.putExtra("msg_content", msgContent);
			}
			// Reads the next free code, starting at 0 on first use.
			int requestCode  = PreferenceUtils.getInt(context, "request_code", 0);
			// Wraps the counter: a stored 999999 becomes 0 and 1 is stored next, so codes cycle
			// through 0 to 999998.
			if(requestCode>=999999){
				requestCode = 0;
			}

			notificationIntent.putExtra("requestcode", requestCode);
			// A distinct request code per notification keeps each pending intent separate; with
			// FLAG_UPDATE_CURRENT, reusing a code would overwrite the extras of the earlier
			// pending intent.
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The counter advances only after its code has been used, so the next message gets the
			// following code.
			PreferenceUtils.putInt(context, "request_code", requestCode+1);
			notification.setLatestEventInfo(context, title, description,
					contentIntent);
			// The request code doubles as the notification ID, so notifications stack until the
			// codes wrap and an old ID is reused.
			nm.notify(requestCode, notification);
	    }
}
