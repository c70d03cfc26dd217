/*
 * Shows one deal, named by the deal_id extra. onCreate builds the views and share platforms, then
 * loadDealInfo requests the deal with a DealInfoCallback, and bindDealInfo fills the screen from
 * dealInfoResp. bindDealInfo decides whether the buy button shows and starts the runnables that
 * count down the sale start and the new-user window on main-thread handlers. buildCountdownText
 * formats those seconds, and the enable and disable helpers set the button. Buying goes through
 * goToInvest, and rows 7 and 8 open web pages.
 */
package com.zalredor.wcg.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.FinancialRequests;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.financial.DealInfoResp;
import com.zalredor.wcg.net.response.financial.DealInfoResp.DealInfoDataResp.DealInfoContentResp;
import com.zalredor.wcg.net.response.login.IsNewUserResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.financial.adapter.DealInfoAdapter;

/**
 * 项目详情: the deal's summary and info rows, its invested share as an animated bar, the sale-start
 * and new-user countdowns on the buy button, sharing, and buying (login first when needed).
 */
public class NewDealDetailActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    private String dealId;
    DealInfoResp dealInfoResp;
    /**
     * Passed on to InvestActivity as dizeng_money and start_money by goToInvest.
     */
    String increaseMoney;
    String startMoney;
    int maxMoney;

    private TextView titleText;
    private TextView rateText;
    private TextView termText;
    private TextView scheduleText;
    private ListView listView;
    Button investButton;
    View newUserLayout;
    TextView newUserText;
    ProgressBar progressBar;

    /** 开标倒计时, in seconds */
    int countdownSeconds;
    /**
     * Built while the activity is constructed, so runnables posted here run on the main thread.
     */
    Handler countdownHandler = new Handler();
    Runnable countdownRunnable = new NewDealCountdownRunnable(this);
    /** 新手专享剩余时间, in seconds */
    int newUserLeaveSeconds;
    Handler newUserHandler = new Handler();
    Runnable newUserRunnable = new NewDealPreheatCountdownRunnable(this);

    Handler progressHandler = new DealProgressHandler(this);
    Message refreshMessage;
    int progressValue;

    /**
     * Its share text is set in bindDealInfo from the deal's title and rate.
     */
    UMSocialService umengService = UMServiceFactory.getUMSocialService("com.zalredor.wcg");

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText("项目详情");
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setRightButtonImg(R.drawable.icon_share);
        titleView.setRightButtonListener(new DealShareClickListener(this));

        titleText = (TextView) findViewById(R.id.item_tv_title);
        rateText = (TextView) findViewById(R.id.item_tv_syl);
        termText = (TextView) findViewById(R.id.item_tv_qixian);
        scheduleText = (TextView) findViewById(R.id.item_tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.regularprogressbar);
        progressBar.setMax(100);
        newUserLayout = findViewById(R.id.layout_new_user);
        newUserText = (TextView) findViewById(R.id.tv_new_user);
        listView = (ListView) findViewById(R.id.listView_detail);
        listView.setOnItemClickListener(this);
        investButton = (Button) findViewById(R.id.btn_buy);
        investButton.setOnClickListener(new DealBuyClickListener(this));
        // Shown once the deal is known to be open.
        investButton.setVisibility(View.GONE);
    }

    private void initShare() {
        // WeChat chats and WeChat moments each need their own handler; the second one differs only
        // by setToCircle(true).
        new UMWXHandler(this, AppConstants.wechatAppId, AppConstants.wechatAppSecret).addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(this, AppConstants.wechatAppId, AppConstants.wechatAppSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        new UMQQSsoHandler(this, AppConstants.qqAppId, AppConstants.qqAppKey).addToSocialSDK();
        new SmsHandler().addToSocialSDK();
    }

    private void loadDealInfo() {
        // The loading dialog is shown before the request goes out.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("dealid", dealId);
        FinancialRequests.getDealInfo(this, params, new DealInfoCallback(this, DealInfoResp.class));
    }

    void bindDealInfo() {
        DealInfoContentResp content = dealInfoResp.data.content;
        titleText.setText(content.title);
        // Rate and term are shown as sent: a syl of 8.5 gives 8.5%, and qixian is joined directly
        // to qixian_type.
        rateText.setText(content.syl + "%");
        termText.setText(content.qixian + content.qixian_type);
        scheduleText.setText("已投" + content.schedule + "%");
        // The bar and progressValue restart from 0 on every bind, before a DealProgressRunnable
        // thread is started.
        progressValue = 0;
        progressBar.setProgress(0);
        new Thread(new DealProgressRunnable(this)).start();
        listView.setAdapter(new DealInfoAdapter(dealInfoResp, this));
        umengService.setShareContent(content.title + "，年化收益" + content.syl + "% >> https://m.wealthapp.example");

        // Investing is offered only while the deal is open ("2") and not yet full.
        if (!content.dealstatusid.equalsIgnoreCase("2") || content.schedule >= 100) {
            // Status 2 with schedule 100 hides both the button and the new-user strip, and no
            // countdown starts.
            investButton.setVisibility(View.GONE);
            newUserLayout.setVisibility(View.GONE);
            return;
        }
        investButton.setVisibility(View.VISIBLE);
        // Both counts are in seconds. A countdown above 0 starts the button disabled; at 0 its
        // enabled state is left as it was.
        countdownSeconds = content.countdown;
        newUserLeaveSeconds = content.new_user_deal_leave_time;
        if (countdownSeconds > 0) {
            investButton.setEnabled(false);
        }
        // The runnable counts the sale start down, then sets the button by the new-user rule.
        countdownHandler.removeCallbacks(countdownRunnable);
        // Removing the runnable first means a second bind restarts the countdown instead of
        // running two loops on the handler.
        countdownHandler.post(countdownRunnable);
        // The new-user strip shows only when new_user_deal is 1 and some of the window remains.
        if (content.new_user_deal == 1 && newUserLeaveSeconds > 0) {
            newUserLayout.setVisibility(View.VISIBLE);
            newUserHandler.removeCallbacks(newUserRunnable);
            newUserHandler.post(newUserRunnable);
        } else {
            newUserLayout.setVisibility(View.GONE);
        }
    }

    /**
     * preheat selects the new-user window (newUserLeaveSeconds), otherwise the sale start
     * (countdownSeconds). For example 90061 seconds gives "1天01:01:01".
     */
    CharSequence buildCountdownText(boolean preheat) {
        // For example, 59 seconds with preheat false gives 距开标 00:00:59, with no day part because
        // it is below 86400.
        int seconds = preheat ? newUserLeaveSeconds : countdownSeconds;
        String time = (seconds >= 86400 ? seconds / 86400 + "天" : "")
                + String.format("%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return preheat ? "新手专享剩余 " + time : "距开标 " + time;
    }

    void enableInvestButton(String text) {
        // Both helpers set the enabled state and the label together.
        investButton.setEnabled(true);
        investButton.setText(text);
    }

    void disableInvestButton(String text) {
        investButton.setEnabled(false);
        investButton.setText(text);
    }

    void goToInvest() {
        Intent intent = new Intent();
        intent.setClass(this, InvestActivity.class);
        intent.putExtra("deal_id", dealId);
        intent.putExtra("dizeng_money", increaseMoney);
        intent.putExtra("start_money", startMoney);
        // Sending the whole response as an extra requires DealInfoResp to fit a putExtra overload,
        // such as Serializable or Parcelable.
        intent.putExtra("dealInfoResp", dealInfoResp);
        startActivity(intent);
    }

    void loadNewUserStatus() {
        // Sent with no parameters; the answer goes to a NewUserCheckCallback bound to this
        // activity.
        MemberCenterRequests.checkNewUser(this, new RequestParams(),
                new NewUserCheckCallback(this, IsNewUserResp.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from login for a buy: the new-user check decides whether the user may invest now.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The refresh is posted to the main-thread handler instead of running inside this
            // callback.
            countdownHandler.post(new DealRefreshRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_deal_detail);
        registerActivity(this);
        // Read before loadDealInfo, which sends it as dealid.
        dealId = getIntent().getStringExtra("deal_id");
        // Views are built first, because the deal response is bound into them.
        initViews();
        initShare();
        loadDealInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 7 and 8 of DealInfoAdapter are the links.
        String url;
        int introType;
        // No header is added to this list, so positions are adapter rows.
        if (position == 7) {
            url = String.format("%s/huifu/get_hetong_template_android?clienttype=%s&dealid=%s",
                    ApiUrls.baseUrl, AppConstants.platform, dealId);
            if (UserDbManager.getInstance().isLoggedIn()) {
                // For a logged-in user, the token is Base64 encoded without line breaks and
                // appended as HTTP_WCGAUTH.
                url += "&HTTP_WCGAUTH=" + Base64.encodeToString(UserDbManager.getInstance().getUser().token.getBytes(),
                        Base64.NO_WRAP);
            }
            // intro_type is 1 for the contract template and 2 for the deal introduction.
            introType = 1;
        } else if (position == 8) {
            url = String.format("%s/app/get_deal_intro?clienttype=%s&dealid=%s",
                    ApiUrls.baseUrl, AppConstants.platform, dealId);
            introType = 2;
        } else {
            // Any other row opens nothing.
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, DealIntroduceWebViewActivity.class);
        intent.putExtra("intro_url", url);
        intent.putExtra("intro_type", introType);
        startActivity(intent);
    }
}
