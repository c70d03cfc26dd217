/*
 * Transparent screen that a push notification opens. It copies the notification extras into
 * fields, cancels that notification, picks a destination and then finishes. When ActivityStack has
 * no bottom activity, the raw message is saved under "message" and SplashActivity is started, and
 * MainActivity.onCreate later reads that saved message and routes it. Otherwise the first
 * non-empty value among url, dealid, creditid and mydeal decides which screen opens.
 */
package com.zalredor.wcg.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.home.HomeWebViewActivity;
import com.zalredor.wcg.ui.membercenter.HoldProjectActivity;

/**
 * 消息推送跳转 透明Activity
 *
 */
public class BlankActivity extends Activity {

    /**
     * Fields default to "" so the TextUtils.isEmpty checks below treat a missing extra and an
     * empty extra alike.
     */
    private String title = "";
    private String content = "";
    private String url = "";
    private String urlTitle = "";
    private String dealId = "";
    private String creditId = "";
    private int notificationId;
    private String myDeal = "";
    private String msgContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);

        // "requestcode" is the id the notification was posted with; when the extra is absent it
        // defaults to 0, and cancel(0) is still called.
        Intent intentData = getIntent();
        // 获取通知信息的ID
        notificationId = intentData.getIntExtra("requestcode", 0);


        if (!TextUtils.isEmpty(intentData.getStringExtra("title"))) {

            title = intentData.getStringExtra("title");
        }
        if (!TextUtils.isEmpty(intentData.getStringExtra("content"))) {
            content = intentData.getStringExtra("content");
        }
        if (!TextUtils.isEmpty(intentData.getStringExtra("url"))) {
            url = intentData.getStringExtra("url");
            // urlTitle is read only when url is set, may itself be null, and is passed to
            // HomeWebViewActivity unchanged.
            urlTitle = intentData.getStringExtra("urltitle");
        }
        if (!TextUtils.isEmpty(intentData.getStringExtra("dealid"))) {
            dealId = intentData.getStringExtra("dealid");
        }
        if (!TextUtils.isEmpty(intentData.getStringExtra("creditid"))) {
            creditId = intentData.getStringExtra("creditid");
        }
        if (!TextUtils.isEmpty(intentData.getStringExtra("mydeal"))) {
            myDeal = intentData.getStringExtra("mydeal");
        }
        if (!TextUtils.isEmpty(intentData.getStringExtra("msg_content"))) {
            // msg_content is the whole message as text; it is what gets stored for MainActivity,
            // which parses it as JSON looking for the same keys read above.
            msgContent = intentData.getStringExtra("msg_content");
        }

        // 清除掉该通知
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
        // 判断activity栈中是否有正在展示的界面
        Activity activity = ActivityStack.getInstance().getBottomActivity();
        // A null bottom activity means no screen of the app is on the stack, so the target isn't
        // opened directly; the message is stored and the normal launch through SplashActivity is
        // taken instead.
        if (activity == null) {
            Logger.error("记录的消息内容为：" + msgContent);
            PreferenceUtils.putString(this, "message", msgContent);
            // 页面跳转
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);

        } else {
            // Only the first matching field is used, in the order url, dealid, creditid, mydeal;
            // e.g. a message with both url and dealid opens only the web page, whereas
            // MainActivity's stored-message path opens a screen for every key present.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setClass(this, HomeWebViewActivity.class);
                intent.putExtra("homepic_url", url);
                intent.putExtra("homepic_title", urlTitle);
                startActivity(intent);

            } else if (!TextUtils.isEmpty(dealId)) {
                Intent intent = new Intent();
                intent.setClass(this, NewDealDetailActivity.class);
                intent.putExtra("deal_id", dealId);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(creditId)) {
                Intent intent = new Intent();
                intent.setClass(this, CreditDetailActivity.class);
                intent.putExtra("credit_id", creditId);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(myDeal)) {
                // mydeal has the form "dealId:userId"; e.g. "88:1024" gives dealId "88" and userId
                // "1024". Fewer than two parts opens nothing, and parts after the second are
                // ignored.
                String[] vals = myDeal.split(":");
                if (vals.length >= 2) {
                    String dealId = vals[0];
                    String userId = vals[1];
                    // HoldProjectActivity opens only when that id equals the current user's id,
                    // ignoring case; otherwise nothing is started.
                    if (userId.equalsIgnoreCase(UserDbManager.getInstance().getUser().userId)) {//此处的Id应该与用户ID比较，相同则跳转。
                        Intent intent = new Intent();
                        intent.setClass(this, HoldProjectActivity.class);
                        intent.putExtra("select_index", dealId);
                        startActivity(intent);
                    }

                }
            }
        }
        // finish runs on every path, including when no branch started anything, so this screen
        // never stays on the stack.
        finish();
    }
}
