/*
 * Shows a help web page in a ProgressWebView, taking its URL and title bar text from the intent
 * extras "load_url" and "title", which SettingActivity fills for its help row. onCreate reads the
 * extras before initViews uses them. JavaScript, zoom and wide-viewport layout are turned on, and
 * HelpWebViewClient handles link routing and load errors. Activity results go to NativeRouter
 * together with the web view.
 */
package com.zalredor.wcg.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.NativeRouter;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

public class HelpWebViewActivity extends BaseWebViewFragementActivity{
    /**
     * Package-private so HelpWebViewClient can load its error page into it.
     */
    ProgressWebView webView;
    private String url;
    private String title;
    private void initViews(){
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(title);
        titleView.setLeftButtonImg(R.drawable.btn_back);
        webView = (ProgressWebView)findViewById(R.id.webView);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        //设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        //同样是缩放的东西
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out so it fits the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置隐藏缩放的控件
        disableZoomControls(webView.getSettings(),false);
        webView.setWebViewClient(new HelpWebViewClient(this));
    }

    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NativeRouter.getInstance().onActivityResult(this,requestCode, resultCode, data,webView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_web_view);
        registerActivity(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("load_url");
        title = intent.getStringExtra("title");
        initViews();
    }


}
