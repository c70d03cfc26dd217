/*
 * Runs the second step of password recovery. It reads the "mobile" extra passed by
 * ForgetPwdStepCallback and checks that the new password has at least six characters and matches
 * its repeat. It then encrypts the password and posts it with the phone, and
 * ForgetPwdResetCallback handles the reply.
 */
package com.zalredor.wcg.ui.login;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.wangcaigu.encryption.jni.AESCryptor;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.LoginRequests;
import com.zalredor.wcg.net.response.login.ForgetPwdResp;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;

public class ForgetPwdTwoActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private EditText newPwdEdit;
	private EditText reNewPwdEdit;
	private Button submitButton;
	private String mobile;

	private void initViews() {
		TitleView title = (TitleView) findViewById(R.id.layout_title);
		title.setTitleText(getString(R.string.title_activity_forget_pwd));
		title.setLeftButtonImg(R.drawable.btn_back);

		newPwdEdit = (EditText) findViewById(R.id.edit_newpwd);
		reNewPwdEdit = (EditText) findViewById(R.id.edit_re_newpwd);
		submitButton = (Button) findViewById(R.id.btn_new_pwd);
		submitButton.setOnClickListener(this);
	}

	private void submitNewPassword() {
		String newPwd = newPwdEdit.getText().toString().trim();
		String renewPwd = reNewPwdEdit.getText().toString().trim();
		// Length is counted after trimming, so " 12345 " with seven characters counts as five and
		// is rejected.
		if (newPwd.length() < 6) {
			// 密码至少为6个字符
			ToastUtils.showToast(this, "请输入6位以上的密码");
			return;
		} else if (!newPwd.equals(renewPwd)) {
			// 两次输入的密码不一致
			ToastUtils.showToast(this, "两次密码输入不一致");
			return;
		}

		String encryptString = "";
		try {
			// The password bytes go through AESCryptor.crypt with the current time in milliseconds
			// and 0x0; the result is Base64-encoded without line breaks, and that text is
			// Base64-encoded again.
			encryptString = Base64.encodeToString(AESCryptor.crypt(
					newPwd.getBytes(), System.currentTimeMillis(), 0x0),
					Base64.NO_WRAP);
			encryptString = Base64.encodeToString(encryptString
					.getBytes(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("password", encryptString);
		LoginRequests.forgetPwdVeriCode(this, params,
				new ForgetPwdResetCallback(this, ForgetPwdResp.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_new_pwd:
			submitNewPassword();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd_two);
		// Read before initViews; the value is null when the extra is missing and is sent as it
		// stands.
		mobile = getIntent().getStringExtra("mobile");
		registerActivity(this);
		initViews();
	}
}
