/*
 * Binds a new mobile number typed by the user; nothing is read from the intent. The code button
 * checks the phone field and asks LoginRequests.sendChangeMobileVeriCode for a code. The submit
 * button sends the number and the code to LoginRequests.changeMobile. Checks run in the order
 * empty, format (UserDbManager.isPhoneNumber), then code. The first failed check shows a toast and
 * stops the request.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.membercenter.BindMobielOneResp;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.CountDownButtonHelper;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;

/**
 * Binds a new mobile number with a verification code.
 */
public class BindMobileTwoActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText phoneEdit;

    private EditText veriCodeEdit;
    private Button submitButton;

    /* veri code time and button */
    CountDownButtonHelper countDownHelper;
    Button veriCodeButton;

    /**
     * init views
     */
    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_bind_mobile_two));
        titleView.setLeftButtonImg(R.drawable.btn_back);

        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        veriCodeEdit = (EditText) findViewById(R.id.edit_vericode);
        veriCodeButton = (Button) findViewById(R.id.btn_veri_code);
        submitButton = (Button) findViewById(R.id.btn_new_pwd);

        veriCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * get veri code
     */
    private void requestVeriCode() {
        // validate the params
        if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u65e0\u6548");
        } else if(!UserDbManager.isPhoneNumber(phoneEdit.getText().toString().trim())){
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
        } else {
            // request
            RequestParams params = new RequestParams();
            // The field is read again at send time, each time trimmed the same way as in the
            // checks above.
            params.put("mobile", phoneEdit.getText().toString().trim());
            LoginRequests.sendChangeMobileVeriCode(this, params, new BindMobileTwoVeriCodeCallback(this, RegVeriCodeResult.class));
        }
    }

    /**
     * submit bind action
     */
    private void submitBind(){
        // Read once, so the value that passes validation is exactly the value that is sent.
        String phone = phoneEdit.getText().toString().trim();
        String verifycode = veriCodeEdit.getText().toString().trim();

        // validate the params
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
        } else if(!UserDbManager.isPhoneNumber(phone)){
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
        } else if(TextUtils.isEmpty(verifycode)){
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else {
            // request
            RequestParams params = new RequestParams();
            // Unlike the first bind step, the number and the code travel together.
            params.put("mobile", phone);
            params.put("verifycode", verifycode);
            LoginRequests.changeMobile(this, params, new BindMobileCallback(this, BindMobielOneResp.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; only the two buttons registered in initViews arrive here.
        switch (v.getId()){
            // veri code
            case R.id.btn_veri_code:
                requestVeriCode();
                break;
            // submit action
            case R.id.btn_new_pwd:
                submitBind();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_mobile_two);
        registerActivity(this);

        initViews();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The reset happens only when a helper has been assigned.
        if(countDownHelper != null){
            countDownHelper.reset();
        }
    }
}
