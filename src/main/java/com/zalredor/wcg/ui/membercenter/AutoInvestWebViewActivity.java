/*
 * Web page screen used for the auto-bidding agreement. onCreate reads the "url" and "title"
 * extras, sets the title bar and loads the page in a ProgressWebView with JavaScript, zoom and
 * wide viewport turned on and AutoInvestWebViewClient attached. The back key goes through
 * handleBack, which closes at once when source is 1 and otherwise asks the user to confirm
 * leaving. Activity results are forwarded to NativeRouter along with the web view.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.NativeRouter;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

public class AutoInvestWebViewActivity extends BaseWebViewFragementActivity {

    ProgressWebView webView;

    String url; // 网址
    private String title; // 标题
    /**
     * Not assigned in this class, so it stays 0 unless set from elsewhere, and while it is 0
     * handleBack always shows the confirmation dialog.
     */
    int source;

    private void initViews(){
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(title);
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new WebViewButtonClickListener(this));

        webView = (ProgressWebView) findViewById(R.id.webView);
        // The page load starts before the settings below are applied.
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        disableZoomControls(webView.getSettings(), new Object[]{Boolean.valueOf(false)});
        webView.setWebViewClient(new AutoInvestWebViewClient(this));
    }

    final void handleBack() {
        if (source == 1) {
            closeActivity(this);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            // The dialog cannot be dismissed without choosing a button. "放弃" goes to
            // AutoInvestWebViewCloseListener and "继续" goes to ReloadClickListener.
            builder.create().setTitle("自动投标")
                    .setMessage("确认放弃操作？")
                    .setPositiveButton("放弃", new AutoInvestWebViewCloseListener(this))
                    .setNegativeButton("继续", new ReloadClickListener(this))
                    .setCancelable(false).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view is passed along so that NativeRouter can act on the page that started the
        // other activity.
        NativeRouter.getInstance().onActivityResult(this, requestCode, resultCode, data, webView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_invest_web_view);
        registerActivity(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        initViews();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the other screens here, the repeat count is not checked, so each repeated down
        // event from a held back key calls handleBack again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
