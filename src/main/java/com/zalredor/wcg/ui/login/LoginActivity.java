/*
 * Shows the login screen. It checks that username and password are filled, encrypts the password
 * and posts it through LoginRequests.login with the captcha text, device name, client info and
 * loginUuid. A loading dialog shows while LoginResponseCallback waits for the reply. The screen
 * also links to registration and password recovery, reloads the captcha image from captchaUrl, and
 * records whether it was started for a result and which nextUrl it was given. registerXgPush
 * registers push for an account id.
 */
package com.zalredor.wcg.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushManager;
import com.wangcaigu.encryption.jni.AESCryptor;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.LoginResultResp;
import com.zalredor.wcg.prefs.AppUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.register.RegisterStepOneActivity;

public class LoginActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private EditText phoneEdit;
	private EditText pwdEdit;
	private Button forgetPwdButton;
	/**
	 * errcodeLayout, captchaButton, loginUuid, captchaUrl and nextUrl are package-private so
	 * helper classes in this package can reach them.
	 */
	LinearLayout errcodeLayout;
	private EditText errcodeEdit;
	ImageButton captchaButton;
	private Button loginButton;
	private Button registerButton;
	String loginUuid;
	String captchaUrl;
	String nextUrl;
	/**
	 * True when the starting intent carries a non-empty "result" extra, as HomeSignClickListener
	 * sends.
	 */
	boolean fromResult = false;

	// 信鸽推送注册
	void registerXgPush(String accountUid) {
		// A null or empty id is replaced by "*", so registerPush never gets an empty account.
		if (TextUtils.isEmpty(accountUid))
			accountUid = "*";

		XGPushManager.registerPush(getApplicationContext(), accountUid,
				new XGPushRegisterCallback(this));
	}

	private void initViews() {
		TitleView title = (TitleView) findViewById(R.id.layout_title);
		title.setTitleText(getString(R.string.title_activity_login));
		title.setRightButtonImg(R.drawable.login_out);
		title.setRightButtonListener(new LoginRightButtonListener(this));

		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);
		forgetPwdButton = (Button) findViewById(R.id.btn_forget_pwd);
		errcodeLayout = (LinearLayout) findViewById(R.id.errcode_layout);
		errcodeEdit = (EditText) findViewById(R.id.edit_errcode);
		captchaButton = (ImageButton) findViewById(R.id.imgbtn_errcode);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerButton = (Button) findViewById(R.id.btn_register);

		forgetPwdButton.setOnClickListener(this);
		captchaButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	private void submitLogin() {
		String username = phoneEdit.getText().toString().trim();
		String password = pwdEdit.getText().toString().trim();
		String errcode = errcodeEdit.getText().toString().trim();
		// Both fields are trimmed first, so input of only spaces counts as empty and shows the
		// toast instead of sending a request.
		if (username.isEmpty()) {
			ToastUtils.showToastWithDuration(this, this
					.getString(R.string.toast_username_empty),
					Toast.LENGTH_SHORT);
		} else if (password.isEmpty()) {
			ToastUtils.showToastWithDuration(this, this
					.getString(R.string.toast_pwd_empty), Toast.LENGTH_SHORT);
		} else {
			String encryptString = "";
			try {
				// Uses the same scheme as the password reset: crypt with the current time, Base64
				// without line breaks, then Base64 of that text again. A failure leaves
				// encryptString as last set.
				encryptString = Base64.encodeToString(AESCryptor.crypt(
						password.getBytes(), System.currentTimeMillis(), 0x0),
						Base64.NO_WRAP);
				encryptString = Base64.encodeToString(
						encryptString.getBytes(),
						Base64.NO_WRAP);
			} catch (Exception e) {
				e.printStackTrace();
			}

			RequestParams params = new RequestParams();
			params.put("username", username);
			params.put("password", encryptString);
			// verifycode is the captcha text and may be empty; loginUuid is sent as the field
			// holds it at submit time.
			params.put("verifycode", errcode);
			params.put("devicename", AppUtils.getDeviceName());
			params.put("clientinfo", AppUtils.getClientInfo());
			params.put("loginuuid", loginUuid);

			// The loading dialog goes through the shared BaseFragmentActivity.instance, not
			// through this activity.
			BaseFragmentActivity.instance.showLoadingDialog();

			LoginRequests.login(this, params, new LoginResponseCallback(this,
					LoginResultResp.class));
		}
	}

	private void openRegister() {
		Intent intent = new Intent();
		intent.setClass(this, RegisterStepOneActivity.class);
		startActivity(intent);
	}

	private void openForgetPwd() {
		Intent intent = new Intent();
		intent.setClass(this, ForgetPwdActivity.class);
		startActivity(intent);
	}

	private void refreshCaptcha() {
		// Memory and disk caching are off, so each tap fetches a fresh captcha from the same URL
		// instead of a stored image.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisk(false).build();
		ImageLoader.getInstance().loadImage(captchaUrl, options,
				new LoginCaptchaRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_forget_pwd:
			openForgetPwd();
			break;
		case R.id.imgbtn_errcode:
			refreshCaptcha();
			break;
		case R.id.btn_login:
			submitLogin();
			break;
		case R.id.btn_register:
			openRegister();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		Intent intent = getIntent();
		// Any non-empty "result" extra sets fromResult; its value is not checked.
		if (!TextUtils.isEmpty(intent.getStringExtra("result"))) {
			fromResult = true;
		}
		nextUrl = intent.getStringExtra("nextUrl");
		initViews();
		registerActivity(this);
	}

}
