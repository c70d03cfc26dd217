/*
 * Second registration screen. It collects a username and password for the mobile number carried
 * over from step one, validates them, encodes the password and posts all three with
 * LoginRequests.registerTwo. RegisterStepTwoCallback handles the reply and, on success, calls back
 * into registerPush and moves on to step three. A protocol button opens the service agreement in
 * AutoInvestWebViewActivity, and the title's right button closes the screen through
 * StepTwoBackListener.
 */
package com.zalredor.wcg.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushManager;
import com.wangcaigu.encryption.jni.AESCryptor;
import com.zalredor.wcg.AppConstants;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.ApiUrls;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.register.RegTwoResultResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.tools.UserDbManager;
import com.zalredor.wcg.ui.membercenter.AutoInvestWebViewActivity;

/**
 * 客户端设置用户名,密码(第2步)
 */
public class RegisterStepTwoActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private EditText usernameEdit, pwdEdit;
	private Button nextButton;
	private Button protocolButton;
	/**
	 * Mobile number passed by step one under register_one_mobile; it is null if that extra is
	 * absent.
	 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_step_two);
		registerActivity(this);
		mobile = getIntent().getStringExtra("register_one_mobile");
		initViews();
	}

	private void initViews() {
		TitleView titleLayout = (TitleView) findViewById(R.id.layout_title);
		titleLayout.setTitleText(getString(R.string.title_activity_register));
		titleLayout.setLeftButtonImg(R.drawable.btn_back);
		titleLayout.setRightButtonImg(R.drawable.login_out);
		titleLayout.setRightButtonListener(new StepTwoBackListener(this));

		usernameEdit = (EditText) findViewById(R.id.edit_username);
		pwdEdit = (EditText) findViewById(R.id.edit_pwd);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		protocolButton = (Button) findViewById(R.id.btn_view_protocal);
		// Html.fromHtml lets the two font tags give the trailing agreement name its own colour.
		protocolButton.setText(Html
				.fromHtml("<font>点击注册代表您同意</font><font color='#718ba2'>《示例网站协议》</font>"));
		protocolButton.setOnClickListener(this);
	}

	/**
	 * 用户名,密码提交
	 */
	private void submit() {
		String username = usernameEdit.getText().toString().trim();
		// Both fields are trimmed first, so input made only of spaces counts as empty.
		String password = pwdEdit.getText().toString().trim();
	
		if (username.isEmpty()) {
			ToastUtils.showToastWithDuration(this,
					getString(R.string.toast_username_empty),Toast.LENGTH_SHORT);
			return;
		}
		// The format rule lives in UserDbManager.isValidUsername; the toast only describes it.
		if(!UserDbManager.isValidUsername(username)){
			 ToastUtils.showToastWithDuration(this, "用户名由6-16位字母、数字或下划线组成，请重新输入",Toast.LENGTH_SHORT);
			 return;
		}
		if (password.isEmpty()) {
			ToastUtils.showToastWithDuration(this,
					getString(R.string.toast_pwd_empty),Toast.LENGTH_SHORT);
			return;
		}
		// Length is checked after trimming: "abc12" is rejected, "abc123" passes.
		if(password.length()<6){
			ToastUtils.showToastWithDuration(this, "请输入6位以上的密码",Toast.LENGTH_SHORT);
			return;
		}
		
		String encodePwd="";
		try {
			// The password bytes go through AESCryptor.crypt with the current time in
			// milliseconds, are Base64 encoded without line breaks, and that text is then Base64
			// encoded again. If any step throws, encodePwd keeps its initial value and the request
			// is still sent.
			encodePwd= Base64.encodeToString(AESCryptor.crypt(password.getBytes(),System.currentTimeMillis(),0), Base64.NO_WRAP);
			encodePwd= Base64.encodeToString(encodePwd.getBytes(),Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		
		RequestParams params = new RequestParams();
		params.put("username", username); 
		params.put("mobile", mobile);
		params.put("password", encodePwd);
		// RegisterStepTwoCallback.onComplete dismisses the loading dialog shown here.
		instance.showLoadingDialog();
		LoginRequests.registerTwo(this, params, new RegisterStepTwoCallback(
				this, RegTwoResultResp.class, username));
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_next:
			submit();
			break;
		case R.id.btn_view_protocal:
			// Builds the agreement address from ApiUrls.baseUrl, with the platform constant as the
			// clienttype query value.
			String url = String.format("%s/app/get_xieyi?clienttype=%s", ApiUrls.baseUrl,
					AppConstants.platform);
			intent = new Intent(this, AutoInvestWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title", "示例网站服务协议");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 注册信鸽
	 */
	void registerPush(String username) {
		// A null or empty username registers the device under the account "*".
		String account = TextUtils.isEmpty(username) ? "*" : username;
		XGPushManager.registerPush(getApplicationContext(), account,
				new PushRegisterTwoCallback(this));
	}
}
