/*
 * Hosts three bottom tabs (home, financial, member center) as fragments that are added once into
 * R.id.content and after that only hidden and shown, so each tab keeps its state. onCreate builds
 * the tab bar, opens the home tab, then either requests account info or registers for push
 * depending on login. It also asks the server for its IP and port, checks for updates and an
 * online notice, and finally routes any push message that BlankActivity saved. Pressing back twice
 * within two seconds ends the process.
 */
package com.zalredor.wcg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.HomeRequests;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.home.IPPortResp;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.financial.CreditDetailActivity;
import com.zalredor.wcg.ui.financial.NewDealDetailActivity;
import com.zalredor.wcg.ui.financial.WCGFinancialActivity;
import com.zalredor.wcg.ui.home.HomeWebViewActivity;
import com.zalredor.wcg.ui.home.WCGHomeActivity;
import com.zalredor.wcg.ui.login.LoginActivity;
import com.zalredor.wcg.ui.membercenter.HoldProjectActivity;
import com.zalredor.wcg.ui.membercenter.WCGMemberCenterActivity;
import com.zalredor.wcg.ui.update.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主Activity
 * 底部Tab切换 首页 理财 会员中心
 */

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Each tab fragment stays null until its tab is first opened; hideFragments and switchTab use
     * null to mean not yet added.
     */
    private WCGHomeActivity homeActivity;               //首页
    private WCGFinancialActivity financialActivity;     //理财
    private WCGMemberCenterActivity memberCenterActivity;
    /**
     * 底部棒状布局
     */
    private RelativeLayout homeLayout;
    private RelativeLayout financialLayout;
    private RelativeLayout memberLayout;
    /**
     * 底部图标
     */
    private ImageView homeImage;
    private ImageView financialImage;
    private ImageView memberImage;
    /**
     * 底部文字
     */
    private TextView homeText;
    private TextView financialText;
    private TextView memberText;
    /**
     * 当前选中Fragment页面的下标
     */
    private int currentIndex;
    /**
     * ARGB values with full alpha: resetTabs applies the two normal colors to every tab, and
     * switchTab applies selectedTextColor to the chosen tab's label.
     */
    private int normalBackgroundColor = 0xFFFFFFFF;
    private int normalTextColor = 0xFFbbbbbb;
    private int selectedTextColor = 0xFFFF842F;
    /**
     * Milliseconds of the last back press that showed the exit hint; 0 means none yet, so the
     * first press always shows the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * 获取FragmentManager对象，用于管理Fragment的切换和事务的操作
     */
    FragmentManager fragmentManager;

    /**
     * Never assigned in this class; checkAccountBlacklist reads accountInfo.data.content.username,
     * so this must be set before that method runs.
     */
    AccountInfoResp             accountInfo;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_main);
        registerActivity(this);

        fragmentManager = getSupportFragmentManager();
        // initViews must run before switchTab, which writes to the tab images and texts it looks
        // up.
        initViews();
        // 第一次进入默认跳到第一个栏目
        switchTab(0, 0);

        // A logged-in user gets only the account-info request here, while a logged-out user
        // registers for push at once with the default tag.
        if (UserDbManager.getInstance().isLoggedIn()) {
            //get account info
            requestAccountInfo();

        } else {
            // An empty tag makes registerPush fall back to "*".
            registerPush("");
        }
        //获取IP端口
        requestIpPort();
        //update
        UpdateManager.getInstance().checkUpdate(this, false);
        //通知
        checkOnlineNotice();

        // This is the message BlankActivity stored when the app was not on screen; it is read
        // after the home tab is shown, so each screen started below opens above MainActivity.
        String messageStr = PreferenceUtils.getString(this, "message", "");
        Logger.error("取出的消息内容为： " + messageStr);
        // An empty string marks an absent or already handled message, which is the value written
        // back at the end.
        if (messageStr != null && messageStr.length() != 0) {

            try {
                JSONObject jsonPushMessage = new JSONObject(messageStr);

                if (!jsonPushMessage.isNull("title")) {
                    String title = jsonPushMessage.getString("title");
                }
                if (!jsonPushMessage.isNull("content")) {
                    String content = jsonPushMessage.getString("content");
                }
                // Unlike BlankActivity, each key is checked independently, so a message with both
                // dealid and url starts two screens, with the later one on top.
                if (!jsonPushMessage.isNull("dealid")) {
                    String dealId = jsonPushMessage.getString("dealid");

                    // 页面跳转
                    Intent intent = new Intent();
                    intent.setClass(this, NewDealDetailActivity.class);
                    intent.putExtra("deal_id", dealId);
                    startActivity(intent);
                }
                if (!jsonPushMessage.isNull("creditid")) {
                    String creditId = jsonPushMessage.getString("creditid");

                    // 页面跳转
                    Intent intent = new Intent();
                    intent.setClass(this, CreditDetailActivity.class);
                    intent.putExtra("credit_id", creditId);
                    startActivity(intent);
                }
                if (!jsonPushMessage.isNull("url")) {
                    String url = jsonPushMessage.getString("url");
                    String urlTitle = "";
                    // optString gives "" when urltitle is absent, so the web view always gets a
                    // title string.
                    urlTitle = jsonPushMessage.optString("urltitle");

                    // 页面跳转
                    Intent intent = new Intent();
                    intent.setClass(this, HomeWebViewActivity.class);
                    intent.putExtra("homepic_url", url);
                    intent.putExtra("homepic_title", urlTitle);
                    startActivity(intent);
                }
                if (!jsonPushMessage.isNull("mydeal")) {
                    String mydeal = jsonPushMessage.getString("mydeal");
                    // Same "dealId:userId" form as in BlankActivity; e.g. "88:1024" opens
                    // HoldProjectActivity with select_index "88" only if the current user's id is
                    // "1024", ignoring case.
                    String[] vals = mydeal.split(":");
                    if (vals.length >= 2) {
                        String dealId = vals[0];
                        String userId = vals[1];
                        if (userId.equalsIgnoreCase(UserDbManager.getInstance().getUser().userId)) {//此处的Id应该与用户ID比较，相同则跳转。
                            // 页面跳转
                            Intent intent = new Intent();
                            intent.setClass(this, HoldProjectActivity.class);
                            intent.putExtra("select_index", dealId);
                            startActivity(intent);
                        }

                    }

                }
                // The message is blanked rather than removed, which the length check above treats
                // as nothing to route.
                PreferenceUtils.putString(this, "message", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already added are hidden; a new one is added later in the same
        // transaction by switchTab.
        if (homeActivity != null) {
            transaction.hide(homeActivity);
        }
        if (financialActivity != null) {
            transaction.hide(financialActivity);
        }
        if (memberCenterActivity != null) {
            transaction.hide(memberCenterActivity);
        }
    }

    /**
     * 注册信鸽推送
     */
    void registerPush(String tag) {
        // A null or empty tag becomes "*"; PushRegisterCallback gets this activity so it can start
        // the token bind when registration succeeds.
        if (TextUtils.isEmpty(tag)) tag = "*";
        XGPushManager.registerPush(getApplicationContext(), tag, new PushRegisterCallback(this));
    }

    /**
     * 请求IP & PORT
     */
    private void requestIpPort() {

        RequestParams params = new RequestParams();
        // IpPortCallback stores the returned address in ServerConfig and shows a toast here on
        // failure.
        HomeRequests.getIpPort(this, params, new IpPortCallback(this, IPPortResp.class));
    }

    private void requestAccountInfo() {
        RequestParams params = new RequestParams();
        // AccountInfoCallback receives this activity and the response class AccountInfoResp.
        MemberCenterRequests.getAccountInfo(this, params, new AccountInfoCallback(this, AccountInfoResp.class));
    }

    /**
     * 在线参数处理 判断弹窗文案
     */
    private void checkOnlineNotice() {
        MobclickAgent.updateOnlineConfig(this);
        String onlineParam = MobclickAgent.getConfigParams(this, "app_insurance");
        // The app_insurance value is the dialog text: "0" or empty means no dialog, and any other
        // value is shown in a non-cancelable dialog whose only button uses ExitClickListener.
        if (!onlineParam.equalsIgnoreCase("0") && !TextUtils.isEmpty(onlineParam)) {
            new AlertDialogBuilder(this).create().setTitle("提示").setMessage(onlineParam)
                    .setPositiveButton("确定", new ExitClickListener(this)).setCancelable(false).show();
        }
    }


    /**
     * 在线参数处理 当前账号在黑名单中时提示停服
     */
    final void checkAccountBlacklist() {
        MobclickAgent.updateOnlineConfig(this);
        // accountBlacklist is a comma-separated list of usernames, e.g. "u1,u2"; a "0" entry stops
        // the scan, so "0" alone means an empty list and names after a "0" are never checked.
        String[] blacklists = MobclickAgent.getConfigParams(this, "accountBlacklist").split(",");
        for (int i = 0; i < blacklists.length; i++) {
            String name = blacklists[i];
            if (name.equalsIgnoreCase("0")) {
                break;
            }
            // Matching is exact and case-sensitive; the first match shows a non-cancelable
            // maintenance dialog whose button uses BlacklistExitClickListener, and the scan stops.
            if (name.equals(accountInfo.data.content.username) && name != null) {
                new AlertDialogBuilder(this).create().setTitle("提示")
                        .setMessage("系统服务维护中，请稍候再试")
                        .setPositiveButton("确定", new BlacklistExitClickListener(this)).setCancelable(false).show();
                break;
            }
        }
    }


    /**
     * Description:根据被点击的Tab切换不同的Fragment显示
     *
     * @param index      点击的Tab
     * @param financialId 理财进入的索引
     */
    public void switchTab(int index, int financialId) {

        // One transaction is opened per call and committed at the end, even when tab 2 redirects
        // to login and the transaction is empty.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                // resetTabs and hideFragments clear the old selection before the chosen tab is
                // marked and shown.
                resetTabs();
                hideFragments(transaction);
                homeImage.setImageResource(R.drawable.home_pressed);
                homeText.setTextColor(selectedTextColor);
                if (homeActivity == null) {

                    homeActivity = new WCGHomeActivity();
                    // The first visit adds the fragment under a tag and later visits only show it,
                    // so the fragment and its views survive tab switches.
                    transaction.add(R.id.content, homeActivity, "WCGHomeActivity");//第一个参数为Fragment需要添加到的容器id
                    // ，第二个参数为添加的Fragment，第三个是为这个fragment的设置一个tag
                } else {
                    transaction.show(homeActivity);
                }
                currentIndex = index;
                break;

            case 1:
                resetTabs();
                hideFragments(transaction);
                financialImage.setImageResource(R.drawable.manager_pressed);
                financialText.setTextColor(selectedTextColor);

                // financialId reaches the fragment in two ways: as the "financialId" argument when
                // the fragment is first created, or through selectTab when it already exists. E.g.
                // switchTab(1, 2) on a fresh activity sets the argument to 2, and a later tap on
                // the tab bar calls selectTab(0).
                Bundle bundle = new Bundle();
                bundle.putInt("financialId", financialId);

                if (financialActivity == null) {
                    financialActivity = new WCGFinancialActivity();
                    financialActivity.setArguments(bundle);
                    transaction.add(R.id.content, financialActivity, "WCGFinancialActivity");
                } else {
                    transaction.show(financialActivity);
                    financialActivity.selectTab(financialId);
                }
                currentIndex = index;
                break;
            case 2:
                // Without a login the member tab is not selected: LoginActivity opens instead, the
                // current tab stays highlighted and currentIndex keeps its value.
                if (!UserDbManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);

                } else {
                    resetTabs();
                    hideFragments(transaction);
                    memberImage.setImageResource(R.drawable.userinfo_pressed);
                    memberText.setTextColor(selectedTextColor);

                    if (memberCenterActivity == null) {
                        memberCenterActivity = new WCGMemberCenterActivity();
                        transaction.add(R.id.content, memberCenterActivity, "WCGMemberCenterActivity");
                    } else {
                        transaction.show(memberCenterActivity);
                    }
                    // currentIndex changes only when a tab is actually shown, so it always names
                    // the visible tab.
                    currentIndex = index;
                }
                break;
        }

        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, at the cost that such a change can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Description:布局中的View
     */
    public void initViews() {
        //先获取ImageView
        homeImage = (ImageView) findViewById(R.id.home_image);
        financialImage = (ImageView) findViewById(R.id.financial_image);
        memberImage = (ImageView) findViewById(R.id.member_image);
        //文字部分
        homeText = (TextView) findViewById(R.id.home_text);
        memberText = (TextView) findViewById(R.id.member_text);
        financialText = (TextView) findViewById(R.id.financial_text);
        //先获取RelativeLayout
        homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
        financialLayout = (RelativeLayout) findViewById(R.id.financial_layout);
        memberLayout = (RelativeLayout) findViewById(R.id.member_layout);
        //设置监听事件
        homeLayout.setOnClickListener(this);
        financialLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
    }

    /**
     * Restores the normal icon, normalBackgroundColor and normalTextColor on all three tabs, so
     * switchTab only has to mark the chosen one.
     */
    public void resetTabs() {
        //先将所有imageView设置为未选中状态
        homeImage.setImageResource(R.drawable.home_normal);
        //RelativeLayout设置背景色
        homeLayout.setBackgroundColor(normalBackgroundColor);
        //文字部分颜色
        homeText.setTextColor(normalTextColor);

        //先将所有imageView设置为未选中状态
        financialImage.setImageResource(R.drawable.manager_normal);
        //RelativeLayout设置背景色
        financialLayout.setBackgroundColor(normalBackgroundColor);
        //文字部分颜色
        memberText.setTextColor(normalTextColor);

        //先将所有imageView设置为未选中状态
        memberImage.setImageResource(R.drawable.userinfo_normal);
        //RelativeLayout设置背景色
        memberLayout.setBackgroundColor(normalBackgroundColor);
        //文字部分颜色
        financialText.setTextColor(normalTextColor);
    }


    @Override
    public void onClick(View v) {
        // Every tab-bar tap passes financialId 0, so opening the financial tab from here always
        // selects index 0.
        switch (v.getId()) {
            case R.id.home_layout:
                switchTab(0, 0);
                break;
            case R.id.financial_layout:
                switchTab(1, 0);
                break;
            case R.id.member_layout:
                switchTab(2, 0);
                break;
        }
    }

    /**
     * 退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press, or any press more than 2000 ms after the last hint, shows the hint and
        // records the time; a press within 2000 ms finishes and calls System.exit(0), ending the
        // whole process. E.g. presses at 5000 and 6500 ms exit, while presses at 5000 and 7500 ms
        // only show the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast(getApplicationContext(), "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.error("currIndex value is" + String.valueOf(currentIndex));

    }

}
