/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, then submits the phone and code. Both actions check the phone locally and
 * toast before any request is made. After a successful code request, ForgetPwdVeriCodeCallback
 * puts a countdown on the code button. After a successful step, ForgetPwdStepCallback opens
 * ForgetPwdTwoActivity with the phone and closes this screen.
 */
package com.zalredor.wcg.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.ForgetPwdResp;
import com.zalredor.wcg.net.response.register.RegVeriCodeResult;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.CountDownButtonHelper;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;

public class ForgetPwdActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	/**
	 * Package-private so ForgetPwdStepCallback can read the phone number it passes on.
	 */
	EditText phoneEdit;
	private EditText verifyCodeEdit;
	Button verifyCodeButton;
	private Button newPwdButton;
	/**
	 * Set by ForgetPwdVeriCodeCallback after a code is sent, and null until then.
	 */
	CountDownButtonHelper countDownButton;

	private void initViews() {
		TitleView title = (TitleView) findViewById(R.id.layout_title);
		title.setTitleText(getString(R.string.title_activity_forget_pwd));
		title.setLeftButtonImg(R.drawable.btn_back);

		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		verifyCodeEdit = (EditText) findViewById(R.id.edit_vericode);
		verifyCodeButton = (Button) findViewById(R.id.btn_veri_code);
		newPwdButton = (Button) findViewById(R.id.btn_new_pwd);

		verifyCodeButton.setOnClickListener(this);
		newPwdButton.setOnClickListener(this);
	}

	private void sendVerifyCode() {
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			// 请输入手机号码
			ToastUtils.showToast(this, "请输入手机号码");
			return;
		} else if (!UserDbManager.isPhoneNumber(phoneEdit.getText().toString()
				.trim())) {
			// 手机号码格式不正确
			ToastUtils.showToast(this, "手机号码格式不正确");
			return;
		}

		RequestParams params = new RequestParams();
		// The phone is trimmed here, in resetPassword and in the step callback, so the same form
		// of the number reaches each request and the next screen.
		params.put("mobile", phoneEdit.getText().toString().trim());
		LoginRequests.sendLoginVeriCode(this, params,
				new ForgetPwdVeriCodeCallback(this, RegVeriCodeResult.class));
	}

	private void resetPassword() {
		String phone = phoneEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getText().toString().trim();

		if (TextUtils.isEmpty(phone)) {
			// 请输入您的手机号码
			ToastUtils.showToast(this, "请输入您的手机号码");
			return;
		} else if (!UserDbManager.isPhoneNumber(phone)) {
			// 手机号码格式不正确
			ToastUtils.showToast(this, "手机号码格式不正确");
			return;
		} else if (TextUtils.isEmpty(verifyCode)) {
			// 请输入验证码
			ToastUtils.showToast(this, "请输入验证码");
			return;
		}

		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		// Only phone and code are sent here; the new password is entered on the next screen.
		params.put("verifycode", verifyCode);
		LoginRequests.forgetPwd(this, params,
				new ForgetPwdStepCallback(this, ForgetPwdResp.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_veri_code:
			// 获取验证码
			sendVerifyCode();
			break;
		case R.id.btn_new_pwd:
			resetPassword();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		registerActivity(this);
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (countDownButton != null) {
			// The null check covers a screen that stops before any code request has succeeded.
			countDownButton.reset();
		}
	}

}
