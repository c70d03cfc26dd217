/*
 * Shows a quick-pay notice page in a WebView under a title bar, with an agree button that closes
 * the screen. onCreate reads an integer "flag" extra and builds the notice URL from a fixed host
 * and the platform constant before calling initViews, which reads both fields. A flag of 1 hides
 * the button but keeps its space; any other value, including the default 0 when the extra is
 * absent, shows it. The on-screen zoom buttons are turned off by finding their setter at run time.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TitleView;

import java.lang.reflect.Method;

public class QuickPayNoticeActivity extends BaseFragmentActivity {
    private String noticeUrl;
    private WebView webView;
    private int displayFlag = 0;
    private Button agreeButton;

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_quick_pay_notice));
        titleView.setLeftButtonImg(R.drawable.btn_back);

        webView= (WebView) findViewById(R.id.webView);
        agreeButton = (Button) findViewById(R.id.btn_agree);
        if (displayFlag==1){
            agreeButton.setVisibility(View.INVISIBLE);
        }else {
            agreeButton.setVisibility(View.VISIBLE);
        }
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Finishing only closes this screen; no result is set for the caller.
               QuickPayNoticeActivity.this.finish();
            }
        });
        webView.loadUrl(noticeUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // The WebView stores neither passwords nor form data typed into the page.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        applyDisplayZoomControls(webSettings, new Object[] { Boolean.valueOf(false) });
    }

    /**
     * Hides the zoom controls through reflection, since setDisplayZoomControls
     * is not available on every API level.
     */
    public void applyDisplayZoomControls(WebSettings settings, Object[] args) {
        Class settingsClass = settings.getClass();
        try {
            Class[] argTypes = new Class[args.length];
            int argCount = args.length;
            for (int i = 0; i < argCount; i++)
                argTypes[i] = args[i].getClass();
            // getMethods returns public methods, inherited ones included, so a setter declared on
            // a parent settings class is found too. The first method named setDisplayZoomControls
            // is invoked with false, and the method returns. If no method matches, nothing is
            // changed.
            Method[] methods = settingsClass.getMethods();
            int methodCount = methods.length;
            for (int i = 0; i < methodCount; i++)
                if (methods[i].getName().equals("setDisplayZoomControls"))
                    try {
                    methods[i].invoke(settings, new Object[] { Boolean.valueOf(false) });
                    return;
                } catch (Exception invokeException) {
                    invokeException.printStackTrace();
                    return;
                }
        }catch (Exception e) {
            // Failures are only printed, so the screen still opens, with the zoom controls left at
            // their default.
            e.printStackTrace();
            return;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_pay_notice);
        registerActivity(this);
        Intent intent = getIntent();
        displayFlag = intent.getIntExtra("flag",0);
        // The two %s fields are the host and AppConstants.platform, which is sent as the
        // clienttype query value.
        noticeUrl = String.format("%s/app/get_qp_shuoming?clienttype=%s", "https://app.finance.example", AppConstants.platform);
        initViews();
    }
}
