/*
 * Wires the third registration screen. The title bar's left and right buttons get helper listeners
 * built on this activity. The open button shows the loading dialog, then sends the open request
 * with an empty parameter set. A callback holding this activity parses the reply as
 * OpenHFResultResp.
 */
package com.zalredor.wcg.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.register.OpenHFResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;

/**
 * Third registration step. The open button sends the open request, and the dialog button
 * callbacks only show fixed toasts.
 */
public class RegisterStepThreeActivity extends BaseFragmentActivity implements View.OnClickListener,
        eu.inmite.android.lib.dialogs.ISimpleDialogListener {
    private Button openButton;

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_register));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setLeftButtonListener(new StepThreeBackListener(this));
        titleView.setRightButtonImg(R.drawable.login_out);
        titleView.setRightButtonListener(new OpenHFDialogListener(this));
        openButton = (Button) findViewById(R.id.btn_open);
        openButton.setOnClickListener(this);
    }

    private void requestOpenHF() {
        BaseFragmentActivity.instance.showLoadingDialog();
        LoginRequests.openHuifu(this, new RequestParams(), new OpenHFResultCallback(this, OpenHFResultResp.class));
    }
    
    @Override
    public void onClick(View v) {
        // Only the open button is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_open:
                requestOpenHF();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_three);
        registerActivity(this);
        initViews();
    }

    @Override
    public void onPositiveButtonClicked(int which) {
        ToastUtils.showToast(this, "111");
    }

    @Override
    public void onNegativeButtonClicked(int which) {
        ToastUtils.showToast(this, "222");
    }

    @Override
    public void onNeutralButtonClicked(int which) {
        ToastUtils.showToast(this, "333");
    }
}
