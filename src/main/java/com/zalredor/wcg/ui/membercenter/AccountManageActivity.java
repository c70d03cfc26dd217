/*
 * Account management screen. onCreate inflates the layout, registers the activity, keeps the
 * AccountInfoResp passed in the "accountmanage_account" extra and wires the title bar and two
 * buttons. Each onResume requests fresh account info for AccountInfoCallback, and
 * loadAccountManageData shows the loading dialog before requesting management data for
 * AccountManageCallback. The invest button switches MainActivity to tab 1 and closes this screen,
 * the recharge button opens ChongZhiActivity, and back lands on MainActivity's tab 2.
 */
package com.zalredor.wcg.ui.membercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.net.response.membercenter.AccountManageResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.membercenter.adapter.AccountInfoAdapter;

public class AccountManageActivity extends BaseFragmentActivity implements View.OnClickListener {

    ListView accountListView;
    AccountInfoResp accountInfo;
    AccountInfoAdapter accountAdapter;
    private Button investButton;
    private Button rechargeButton;
    
    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_account_manage));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new AccountManageBackListener(this));

        accountListView = (ListView) findViewById(R.id.listview_accountmanage);
        // No divider is drawn before any footer view of the list.
        accountListView.setFooterDividersEnabled(false);
        investButton = (Button) findViewById(R.id.btn_licai);
        investButton.setOnClickListener(this);
        rechargeButton = (Button) findViewById(R.id.btn_chongzhi);
        rechargeButton.setOnClickListener(this);
    }

    private void loadAccountInfo() {
        // This runs on every onResume, so coming back from ChongZhiActivity reloads the account
        // info.
        MemberCenterRequests.getAccountInfo(this, new RequestParams(),
                new AccountInfoCallback(this, AccountInfoResp.class));
    }

    final void loadAccountManageData() {
        // Unlike loadAccountInfo, this shows the loading dialog through the static instance field
        // before sending.
        instance.showLoadingDialog();
        MemberCenterRequests.getAccountManage(this, new RequestParams(),
                new AccountManageCallback(this, AccountManageResp.class));
    }

    final void returnToHome() {
        // The bottom activity of the stack is cast straight to MainActivity here, with no null
        // check like the one in onClick.
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
        mainActivity.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_licai:
                MobclickAgent.onEvent(this, "MCB_Account_LiCai");
                Activity activity = ActivityStack.getInstance().getBottomActivity();
                // With no bottom activity the tab switch is skipped, but this screen still closes.
                if (activity != null) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.switchTab(1, 0);
                }
                closeActivity(this);
                break;
            // Recharge opens a new screen without closing this one.
            case R.id.btn_chongzhi:
                MobclickAgent.onEvent(this, "MCB_Account_ChongZhi");
                Intent intent = new Intent();
                intent.setClass(this, ChongZhiActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        registerActivity(this);
        Intent intent = getIntent();
        // getSerializableExtra yields null when the extra is absent, so accountInfo may be null.
        accountInfo = (AccountInfoResp) intent.getSerializableExtra("accountmanage_account");
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press goes home. Repeat events from a held key fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo();
    }
}
