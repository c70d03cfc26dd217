/*
 * Hosts a progress web view that loads the URL from the tixian_url extra, with JavaScript and zoom
 * settings applied and page events sent to TiXianWebViewClient. The back key calls handleBack,
 * which depends on fromType: either the stack is unwound to the main screen, or a confirmation
 * dialog asks whether to leave.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseWebViewFragementActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.ProgressWebView;
import com.zalredor.wcg.tools.TitleView;

public class TiXianWebViewActivity extends BaseWebViewFragementActivity {

    String tixianUrl;
    ProgressWebView webView;
    /**
     * Chooses handleBack's branch: 1 unwinds to main, while any other value, including the default
     * 0, shows the confirmation dialog.
     */
    int fromType;

    private void initViews(){
        //初始化 TitleView (自定义的 Title)
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_ti_xian_web_view));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new TiXianWebViewClickListener(this));

        webView = (ProgressWebView) findViewById(R.id.webView);
        webView.loadUrl(tixianUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        disableZoomControls(webView.getSettings(), new Object[]{Boolean.valueOf(false)});
        webView.setWebViewClient(new TiXianWebViewClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_web_view);
        registerActivity(this);

        Intent intent = getIntent();
        // Read before initViews, which loads it; it is null if the extra is missing.
        tixianUrl = intent.getStringExtra("tixian_url");

        initViews();
    }

    final void handleBack()
    {
        if (fromType == 1)
        {
            ActivityStack.getInstance().finishActivitiesToMain();
        } else {

            //confirm close
            final AlertDialogBuilder builder = new AlertDialogBuilder(this);
            // The dialog can't be cancelled, so the user must pick either give up
            // (ConfirmClickListener) or continue (RetryLoadClickListener).
            builder.create().setTitle("提现")
                    .setMessage("确认放弃提现？")
                    .setPositiveButton("放弃", new ConfirmClickListener(this))
                    .setNegativeButton( "继续提现", new RetryLoadClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on ACTION_DOWN, so the superclass never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
