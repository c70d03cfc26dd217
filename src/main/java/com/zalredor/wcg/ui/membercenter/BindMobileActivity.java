/*
 * Confirms the mobile number passed in the intent extra "mobile", which onCreate reads before
 * initViews so the phone field can be pre-filled. The code button and the submit button both go
 * through onClick. requestVeriCode sends the phone field's text to LoginRequests.sendBindVeriCode.
 * submitBind sends only the typed code to LoginRequests.bindMobile, and the callback objects take
 * the replies. Both requests are skipped with a toast when the intent gave no number.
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

/**
 * Confirms the currently bound mobile number with a verification code.
 */
public class BindMobileActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText phoneEdit;

    private EditText veriCodeEdit;
    private Button submitButton;

    /* veri code time and button */
    CountDownButtonHelper countDownHelper;
    Button veriCodeButton;

    /**
     * Number from the intent; when it is null or empty, both requests stop at their first check.
     */
    private String mobile;

    /**
     * init views
     */
    private void initViews() {
        TitleView titleView = (TitleView)findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_bind_mobile));
        titleView.setLeftButtonImg(R.drawable.btn_back);

        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        veriCodeEdit = (EditText) findViewById(R.id.edit_vericode);
        veriCodeButton = (Button) findViewById(R.id.btn_veri_code);
        submitButton = (Button) findViewById(R.id.btn_new_pwd);

        // Works only because onCreate reads mobile before calling initViews; in the other order
        // the field would stay blank.
        phoneEdit.setText(mobile);

        veriCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * get veri code
     */
    private void requestVeriCode() {
        // validate the params
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u65e0\u6548");
        } else {
            // request
            RequestParams params = new RequestParams();
            // The request carries the trimmed field text, while the check above tested the mobile
            // field, so the two can differ if the field was edited.
            params.put("mobile", phoneEdit.getText().toString().trim());
            LoginRequests.sendBindVeriCode(this, params, new BindMobileVeriCodeCallback(this, RegVeriCodeResult.class));
        }
    }

    /**
     * submit bind action
     */
    private void submitBind(){
        String verifycode = veriCodeEdit.getText().toString().trim();

        // validate the params
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.showToast(this, "\u624b\u673a\u53f7\u7801\u65e0\u6548");
        } else if(TextUtils.isEmpty(verifycode)){
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else {
            // request
            RequestParams params = new RequestParams();
            params.put("verifycode", verifycode);
            // Only the code goes out here; the number is not among the params.
            LoginRequests.bindMobile(this, params, new BindMobileOneCallback(this, BindMobielOneResp.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons that initViews registers reach this switch; any other id falls
        // through to default.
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

        setContentView(R.layout.activity_bind_mobile);
        registerActivity(this);

        // Must run before initViews, which copies this value into the phone field.
        mobile = getIntent().getStringExtra("mobile");

        initViews();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // The helper is reset on stop only when one has been assigned, so an unset helper is
        // skipped without error.
        if(countDownHelper != null){
            countDownHelper.reset();
        }
    }
}
