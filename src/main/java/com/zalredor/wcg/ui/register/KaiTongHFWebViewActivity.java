/*
 * Shows the web page whose address comes in the register_three_url intent extra, inside a progress
 * web view. JavaScript and zoom are on, and a wide viewport is fitted to the screen. The title
 * bar's back button and the web view's page handling each go to a helper given this activity.
 */
package com.zalredor.wcg.ui.register;

import android.os.Bundle;

import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

public class KaiTongHFWebViewActivity extends BaseWebViewFragementActivity {
    private ProgressWebView webView;
    private String registerUrl;
    int hfFlag;

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_kai_tong_hfweb_view));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new KaiTongHFBackListener(this));

        webView = (ProgressWebView) findViewById(R.id.webView);
        // The load starts before the settings below are applied. registerUrl must already be set,
        // which onCreate does before calling initViews.
        webView.loadUrl(registerUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        disableZoomControls(webView.getSettings(), false);
        webView.setWebViewClient(new KaiTongHFWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kai_tong_hfweb_view);
        registerActivity(this);
        registerUrl = getIntent().getStringExtra("register_three_url");
        initViews();
    }
}
