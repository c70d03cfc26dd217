/*
 * Shows the exchange rule page from AppConstants.tulipUrl in a web view with JavaScript on,
 * sending page events to RuleWebViewClient. The back key walks back through the web view's history
 * and closes the screen only once no earlier page remains.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TitleView;

/**
 * 兑换规则web view
 *
 */
public class TulipExchangeRuleWebView extends BaseWebViewFragementActivity
{

    private String ruleUrl = AppConstants.tulipUrl;
    WebView webView;

    private void initViews(){
        // 初始化 TitleView (自定义的 Title)
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.tulip_exchange_rule));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        // The title back button is handled by RuleWebViewBackListener, which receives this
        // activity.
        titleView.setLeftButtonListener(new RuleWebViewBackListener(this));

        // 初始化webView
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(ruleUrl);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Passes a one-element array holding false to the base-class helper for the zoom controls.
        disableZoomControls(settings, new Object[]{Boolean.valueOf(false)});

        webView.setWebViewClient(new RuleWebViewClient(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tulip_exchange_rule_web_view);

        initViews();
    }

    /**
     * Only closes this activity; no tab is switched.
     */
    final void goBackToMain()
    {
        closeActivity(this);
    }

    /**
     * 监听Back键按下事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Keys other than back go to the superclass unchanged.
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyDown(keyCode, event);
        }
        // For example, after following two links, two back presses return to the rule page and a
        // third closes the screen. The null check covers a back key that arrives before initViews
        // has set webView.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            closeActivity(this);
        }

        // The back key is always consumed here.
        return true;
    }
}
