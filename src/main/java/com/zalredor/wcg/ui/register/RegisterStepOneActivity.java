/*
 * Runs the first registration screen. It checks the username, mobile, verification code and
 * password fields, encrypts the password, and posts them with an optional invite code. A separate
 * button requests a verification code for the mobile number. Both replies, the checkbox toggles
 * and the title button go to helper objects given this activity. initViews must run after
 * setContentView, because it looks up views from that layout.
 */
package com.zalredor.wcg.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushManager;
import com.wangcaigu.encryption.jni.AESCryptor;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.register.RegResultResp;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.CountDownButtonHelper;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.membercenter.AutoInvestWebViewActivity;

public class RegisterStepOneActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText usernameEdit;
    EditText pwdEdit;
    private EditText mobileEdit;
    private EditText vericodeEdit;
    private EditText pleaseCodeEdit;
    private Button nextButton;
    private Button protocolButton;
    Button sendVeriCodeButton;
    CountDownButtonHelper countDownButton;

    private CheckBox showPwdCheckBox;
    private CheckBox showPleaseCodeCheckBox;
    private Animation arrowRotateAnim;
    private Animation arrowRotateAnimAlt;
    Animation pleaseCodeShowAnim;
    Animation pleaseCodeHideAnim;
    RelativeLayout pleaseCodeLayout;

    /**
     * 注册推送
     */
    void registerPush(String username) {
        // A null or empty username is registered as "*", so the push call always gets a non-empty
        // account string.
        XGPushManager.registerPush(getApplicationContext(), TextUtils.isEmpty(username) ? "*" : username, new PushRegisterCallback(this));
    }

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitleText(getString(R.string.title_activity_register));
        titleView.setLeftButtonImg(R.drawable.btn_back);
        titleView.setRightButtonImg(R.drawable.login_out);
        titleView.setRightButtonListener(new RegisterStepOneBackListener(this));
        usernameEdit = (EditText) findViewById(R.id.edit_username);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        vericodeEdit = (EditText) findViewById(R.id.edit_vericode);
        pleaseCodeEdit = (EditText) findViewById(R.id.edit_please_code);
        pleaseCodeLayout = (RelativeLayout) findViewById(R.id.please_code_rl);
        showPwdCheckBox = (CheckBox) findViewById(R.id.is_show_pw_cb);
        showPleaseCodeCheckBox = (CheckBox) findViewById(R.id.is_show_pleasecode_cb);
        showPwdCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        // Called only after pleaseCodeLayout is found, since initAnimations measures it.
        initAnimations();
        showPleaseCodeCheckBox.setOnCheckedChangeListener(new PleaseCodeToggleListener(this));
        sendVeriCodeButton = (Button) findViewById(R.id.btn_send_vericode);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        sendVeriCodeButton.setOnClickListener(this);
        protocolButton = (Button) findViewById(R.id.btn_view_protocal);

        // The two HTML fragments give one button text, with the agreement name in its own color.
        String protocolStr1 = "<font>点击注册代表您同意</font>";
        String protocolStr2 = "<font color='#718ba2'>《示例平台网站协议》</font>";
        protocolButton.setText(Html.fromHtml(protocolStr1 + protocolStr2));
        protocolButton.setOnClickListener(this);
    }

    private void requestVeriCode() {
        String mobile = mobileEdit.getText().toString().trim();
        // Empty is checked before format, so each case shows its own toast and no request is sent.
        if (mobile.isEmpty()) {
            ToastUtils.showToastWithDuration(this, "请填写您的手机号", Toast.LENGTH_SHORT);
            return;
        } else if (!UserDbManager.isPhoneNumber(mobile)) {
            ToastUtils.showToastWithDuration(this, "手机号码格式不正确", Toast.LENGTH_SHORT);
            return;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        // The reply is parsed as RegVeriCodeResult by a callback that holds this activity.
        LoginRequests.sendRegVeriCode(this, requestParams, new VeriCodeCallback(this, RegVeriCodeResult.class));
    }

    /**
     * Validates username, mobile, code and password in that order, stopping at the first failure
     * with a toast, so one tap shows at most one error. Every input is trimmed first, so a
     * password of six spaces and one letter counts as length 1 and fails the six-character check.
     */
    private void submitRegister() {
        // check username
        String username = usernameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String vericode = vericodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        String inviteCode = pleaseCodeEdit.getText().toString().trim();
        if (username.isEmpty()) {
            ToastUtils.showToastWithDuration(this, getString(R.string.toast_username_empty), Toast.LENGTH_SHORT);
            return;
        } else {
        	if (!UserDbManager.isValidUsername(username)) {
        		ToastUtils.showToastWithDuration(this, "用户名为6-16位字母、数字或下划线组成，请重新输入", Toast.LENGTH_SHORT);
				return;
			}
        }

        // check mobile
        if (mobile.isEmpty()) {
            ToastUtils.showToastWithDuration(this, "请填写您的手机号", Toast.LENGTH_SHORT);
            return;
        } else if (!UserDbManager.isPhoneNumber(mobile)) {
            ToastUtils.showToastWithDuration(this, "手机号码格式不正确", Toast.LENGTH_SHORT);
            return;
        }

        // check vericode
        if (vericode.isEmpty()) {
            ToastUtils.showToastWithDuration(this, "请填写验证码", Toast.LENGTH_SHORT);
            return;
        }

        // check pwd
        if (pwd.isEmpty()) {
            ToastUtils.showToastWithDuration(this, getString(R.string.toast_pwd_empty), Toast.LENGTH_SHORT);
            return;
        } else if (pwd.length() < 6) {
            ToastUtils.showToastWithDuration(this, "请输入6位以上的密码", Toast.LENGTH_SHORT);
            return;
        }

        String encryptedPwd = "";
        try {
            // The password bytes are encrypted with the current time in milliseconds as the second
            // argument and 0 as the third.
            byte[] resultData = AESCryptor.crypt(pwd.getBytes(), System.currentTimeMillis(), 0);
            // The cipher bytes are Base64-encoded, then that Base64 text is encoded again, so the
            // server gets Base64 of Base64. NO_WRAP keeps line breaks out of both.
            encryptedPwd = Base64.encodeToString(resultData, Base64.NO_WRAP);
            encryptedPwd = Base64.encodeToString(encryptedPwd.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("username", username);
        requestParams.put("verifycode", vericode);
        requestParams.put("mobile", mobile);
        requestParams.put("password", encryptedPwd);
        // The invite code is sent even when empty.
        requestParams.put("yqcode", inviteCode);

        // The loading dialog is shown before the request goes out.
        BaseFragmentActivity.instance.showLoadingDialog();
        // done request register
        LoginRequests.register(this, requestParams, new RegisterStepOneCallback(this, RegResultResp.class, username));
    }
    
    /**
     * Builds the invite-code slide animations, each lasting 500 ms. Show moves the layout from one
     * own height above into place, and hide moves it from place to one height above. The arrow
     * animation is loaded twice, so the two fields hold separate Animation objects.
     */
    private void initAnimations() {
        arrowRotateAnim = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate);
        arrowRotateAnimAlt = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate);
        pleaseCodeShowAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        pleaseCodeShowAnim.setDuration(500);
        pleaseCodeHideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        pleaseCodeHideAnim.setDuration(500);

        // Both measure specs are 0, which is UNSPECIFIED mode, so the layout is measured at the
        // size it asks for.
        pleaseCodeLayout.measure(0, 0);
        Logger.debug("pleaseCodeRl = " + pleaseCodeLayout.getHeight());
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_send_vericode:
                requestVeriCode();
                break;

            case R.id.btn_next:
                submitRegister();
                break;

            case R.id.btn_view_protocal:
                // Builds baseUrl/app/get_xieyi?clienttype= followed by the platform constant.
                String url = String.format("%s/app/get_xieyi?clienttype=%s", ApiUrls.baseUrl, AppConstants.platform);
                // The agreement page opens in AutoInvestWebViewActivity, with its address and
                // title passed as the url and title extras.
                intent = new Intent(this, AutoInvestWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "示例平台网站服务协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_one);
        registerActivity(this);
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
