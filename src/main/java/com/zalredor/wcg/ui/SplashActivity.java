/*
 * Shows a full-screen splash image for two seconds in portrait. Meanwhile it refreshes the online
 * config, stores the HTTP server override and requests the rule config through WebRuleCallback.
 * SplashRouteRunnable then decides where to go. BlankActivity starts this screen when a push is
 * tapped while no screen of the app is on the stack.
 */
package com.zalredor.wcg.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.WCGApplication;
import com.zalredor.wcg.net.api.HomeRequests;
import com.zalredor.wcg.net.response.home.RuleResp;
import com.zalredor.wcg.prefs.PreferenceUtils;

/**
 * splash activty:show app logo and config at the same time
 *
 */
public class SplashActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to come before setContentView, which is why the image view is
        // set only afterwards; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadHttpServerConfig();
        requestRules();
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.splash);
        setContentView(imageView);
        // The Handler is bound to the main thread's looper, and the route runs 2000 ms later
        // whether or not the rules request has replied.
        new Handler().postDelayed(new SplashRouteRunnable(this), 2000);
    }

    /**
     * 请求规则配置
     */
    private void requestRules() {

        RequestParams params = new RequestParams();
        HomeRequests.getRule(this, params, new WebRuleCallback(this, RuleResp.class));
    }

    public void loadHttpServerConfig() {
        // switch_http is cleared first so a value from an earlier launch never survives; it then
        // holds WCG_HTTP_SERVER_URL unless that value is "0" or empty, in which case it stays "".
        PreferenceUtils.putString(WCGApplication.getInstance().getApplicationContext(), "switch_http", "");
        String https = MobclickAgent.getConfigParams(this, "WCG_HTTP_SERVER_URL");
        if (https.equalsIgnoreCase("0") || TextUtils.isEmpty(https))
            PreferenceUtils.putString(WCGApplication.getInstance().getApplicationContext(), "switch_http", "");
        else
            PreferenceUtils.putString(WCGApplication.getInstance().getApplicationContext(), "switch_http", https);
    }
}
