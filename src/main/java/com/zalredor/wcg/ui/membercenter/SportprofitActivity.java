/*
 * Gives the user two actions: sending a member-center bind request, or opening an external app,
 * with a download page shown instead when that app isn't installed. onCreate resolves the app's
 * launch intent before initViews, because initViews chooses the second button's label by whether
 * that intent is null. openTulipApp later uses the same cached intent. The hardware back key
 * returns to MainActivity's tab 2.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.TulipsportBindResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

/**
 * 会员中心-我的运动
 */

public class SportprofitActivity extends BaseFragmentActivity implements View.OnClickListener{

    private Button getTulipDataButton;
    private Button operateTulipAppButton;
    /**
     * Launch intent for the external package, or null when none is found. It is looked up once in
     * onCreate, so installing the app while this screen is open changes neither the label nor the
     * behavior.
     */
    private Intent launchIntent;

    TulipsportBindResp tulipBindResp;

    private void initViews(){
        //初始化 TitleView (自定义的 Title)
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_sport_profit));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new SportprofitClickListener(this));

        getTulipDataButton = (Button) findViewById(R.id.get_tulip_data_btn);
        operateTulipAppButton = (Button) findViewById(R.id.operate_tulip_app_btn);
        getTulipDataButton.setOnClickListener(this);
        operateTulipAppButton.setOnClickListener(this);
        // Label rule: with no launch intent the button offers the download, and otherwise it
        // offers to open the app.
        if(launchIntent == null){
            operateTulipAppButton.setText(getResources().getText(R.string.download_tulip_app));
        }
        else {
            operateTulipAppButton.setText(getResources().getText(R.string.open_tulip_app));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportprofit);
        registerActivity(this);
        // Must come before initViews, which reads it to pick the button label.
        launchIntent = getPackageManager().getLaunchIntentForPackage("com.tulipsport.run");
        initViews();
    }

    private void openTulipApp() {
        // Starts the external app directly when a launch intent was found.
        if(launchIntent != null ){
            startActivity(launchIntent);
        }
        // 图律未安装则去下载
        else {
            // Otherwise opens TulipWebViewActivity with a url extra and a title extra.
            Intent intent = new Intent(SportprofitActivity.this, TulipWebViewActivity.class);
            intent.putExtra("url", "http://app.qq.com/#id=detail&appid=YOUR_APP_ID");
            intent.putExtra("title", getResources().getText(R.string.tulipsport));
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.get_tulip_data_btn:
                loadTulipBindData();
                break;
            case R.id.operate_tulip_app_btn:
                openTulipApp();
                break;
            default:
                    break;
        }
    }

    /**
     * Casts the bottom entry of ActivityStack to MainActivity, selects tab 2 with sub-index 0, and
     * closes this screen.
     */
    final void goBackToMain()
    {
        ActivityStack as = ActivityStack.getInstance();
        MainActivity ma = (MainActivity) as.getBottomActivity();
        ma.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; repeat events go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBackToMain();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载运动银行数据
     */
    public void loadTulipBindData(){
        // Shows the loading dialog and then sends the bind request with empty parameters;
        // TulipBindCallback receives the parsed TulipsportBindResp.
        instance.showLoadingDialog();
        RequestParams p = new RequestParams();
        MemberCenterRequests.bindTulipSport(this, p, new TulipBindCallback(this, TulipsportBindResp.class));
    }
}
