/*
 * Loads the URL from the intent extra "chongzhi_url" into a ProgressWebView with JavaScript and
 * zoom on, and with password and form-data saving off. ChongZhiChromeClient and
 * ChongZhiWebViewClient handle the page. Leaving goes through exitRecharge. A fromType of 1 or 2
 * finishes the top activities at once. Any other value shows a confirm dialog whose buttons are
 * ChongZhiCloseListener and ChongZhiReloadListener.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

/**
 * Shows the recharge page in a web view.
 */
public class ChongZhiWebViewActivity extends BaseWebViewFragementActivity {

    String chongzhiUrl;

    ProgressWebView webView;

    /**
     * Defaults to 0; exitRecharge treats 1 and 2 alike and sends any other value, 0 included, to
     * the dialog.
     */
    int fromType;

    /**
     * init views
     */
    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_chong_zhi_web_view));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new ChongZhiWebViewBackListener(this));

        webView = (ProgressWebView)findViewById(R.id.webView);
        webView.loadUrl(chongzhiUrl);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Neither passwords nor form fields typed into the recharge page are stored by the
        // WebView.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        disableZoomControls(webSettings, new Object[]{Boolean.valueOf(false)});

        ChongZhiChromeClient webChromeClient = new ChongZhiChromeClient(this);
        webView.setWebChromeClient(webChromeClient);

        ChongZhiWebViewClient webViewClient = new ChongZhiWebViewClient(this);
        webView.setWebViewClient(webViewClient);
    }

    final void exitRecharge() {
        if (fromType == 1) {
            // Both source types take this same path: finishTopActivities with the count 2.
            ActivityStack.getInstance().finishTopActivities(2);
        } else if (fromType == 2) {
            ActivityStack.getInstance().finishTopActivities(2);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(ChongZhiWebViewActivity.this);
            builder
                    .create()
                    .setTitle("\u5145\u503c")
                    .setMessage("\u786e\u8ba4\u653e\u5f03\u5145\u503c\uff1f")
                    .setPositiveButton("\u653e\u5f03", new ChongZhiCloseListener(this))
                    .setNegativeButton("\u7ee7\u7eed\u5145\u503c", new ChongZhiReloadListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chong_zhi_web_view);
        registerActivity(this);

        // Read before initViews, which passes it to loadUrl.
        chongzhiUrl = getIntent().getStringExtra("chongzhi_url");

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is acted on; returning true consumes it, so the
        // superclass never closes the screen directly.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            exitRecharge();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
