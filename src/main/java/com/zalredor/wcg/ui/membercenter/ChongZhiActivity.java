/*
 * Recharge screen. onCreate builds the views and at once requests quick-recharge info through
 * MemberCenterRequests.quickRecharge, with a QuickRechargeCallback handling the reply. The
 * recharge button checks the typed amount, disables itself and posts the amount through
 * getAccountRecharge. The notice row opens QuickRechargeNoticeActivity. Most view fields have
 * package access, so the callback, listener and watcher classes in this package can read and
 * update them. The hardware back key goes through backToHome, which switches the tab of the
 * MainActivity at the bottom of the stack before closing.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.AccountChongZhiResp;
import com.zalredor.wcg.net.response.membercenter.QuickRechargeResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;

/**
 * Account recharge screen.
 */
public class ChongZhiActivity extends BaseFragmentActivity implements View.OnClickListener {

    QuickRechargeResp rechargeInfo;

    TextView balanceTv;

    EditText amountEdit;
    Button rechargeButton;

    LinearLayout bankLayout;
    TextView bankNameTv;
    ImageView bankIconIv;
    TextView bankNoticeTv;

    private LinearLayout noticeLayout;

    /**
     * init views
     */
    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_chong_zhi));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        // The title's back button is handled by ChongZhiBackListener; the hardware back key is
        // handled separately in onKeyDown.
        titleView.setLeftButtonListener(new ChongZhiBackListener(this));
        titleView.setRightButtonImg(R.drawable.phone_icon);
        titleView.setRightButtonListener(new CallServiceClickListener(this));

        balanceTv = (TextView)findViewById(R.id.tv_acct_balance);
        amountEdit = (EditText)findViewById(R.id.et_money);
        // amountWatcher is a field initializer, so it already exists when onCreate calls
        // initViews; field initializers run at construction, before onCreate.
        amountEdit.addTextChangedListener(amountWatcher);
        rechargeButton = (Button)findViewById(R.id.btn_chongzhi);
        rechargeButton.setOnClickListener(this);

        bankLayout = (LinearLayout)findViewById(R.id.chongzhi_bank_ll);
        bankNameTv = (TextView)findViewById(R.id.chongzhi_bank_name_tv);
        bankIconIv = (ImageView)findViewById(R.id.chongzhi_bank_icon_iv);
        bankNoticeTv = (TextView)findViewById(R.id.chongzhi_bank_notice_tv);

        noticeLayout = (LinearLayout)findViewById(R.id.chongzhi_notice_ll);
        noticeLayout.setOnClickListener(this);
    }

    /**
     * load recharge info
     */
    private void loadRechargeInfo() {
        // request
        MemberCenterRequests.quickRecharge(this, new RequestParams(), new QuickRechargeCallback(this, QuickRechargeResp.class));
    }

    /**
     * check and recharge
     */
    private void recharge() {
        String amount = amountEdit.getText().toString().trim();

        // validate the params
        if (TextUtils.isEmpty(amount)) {
            // An empty amount only shows a toast; the button stays enabled and no request is made.
            ToastUtils.showToast(ChongZhiActivity.this, "\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d");
        } else {
            // request
            rechargeButton.setEnabled(false);
            RequestParams params = new RequestParams();
            // The amount goes out as the trimmed string the user typed; this method does no
            // numeric check.
            params.put("transamt", amount);
            MemberCenterRequests.getAccountRecharge(this, params, new AccountRechargeCallback(this, AccountChongZhiResp.class));
        }
    }

    final void backToHome() {
        // switch the main activity's tab and close this screen
        MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getBottomActivity();
        // The tab is switched before this screen closes, so the main screen already shows it when
        // it becomes visible.
        mainActivity.switchTab(2, 0);
        closeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_chongzhi:
                recharge();
                break;
            case R.id.chongzhi_notice_ll: {
                Intent intent = new Intent();
                // Extra read by QuickRechargeNoticeActivity; this screen always passes 1.
                intent.putExtra("flag", 1);
                intent.setClass(ChongZhiActivity.this, QuickRechargeNoticeActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chong_zhi);
        registerActivity(this);

        initViews();
        // Runs after initViews, so the widgets exist before the request is sent.
        loadRechargeInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held key; returning true
        // consumes it, so the default back behaviour never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backToHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /* text watcher */
    private TextWatcher amountWatcher = new ChongZhiAmountTextWatcher(this);

}
