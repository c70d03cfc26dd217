/*
 * Collects the current, new and confirmation passwords, checks them locally, encrypts each one and
 * sends them with device details to the password reset request, whose reply goes to
 * ResetPwdCallback. onCreate sets the layout and wires the submit button, and each tap on it runs
 * submit.
 */
package com.zalredor.wcg.ui.membercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.wangcaigu.encryption.jni.AESCryptor;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.ReSetPwdResp;
import com.zalredor.wcg.prefs.AppUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.TitleView;

/**
 * 重置密码界面
 *
 */
public class ResetPwdActivity extends BaseFragmentActivity implements View.OnClickListener {

	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	private Button submitButton;

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_reset_pwd));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		
		oldPwdEdit = (EditText)findViewById(R.id.edit_pwd);
        newPwdEdit = (EditText)findViewById(R.id.edit_newpwd);
        confirmPwdEdit = (EditText)findViewById(R.id.edit_re_newpwd);
        submitButton = (Button) findViewById(R.id.btn_new_pwd);
        submitButton.setOnClickListener(this);
	}

	/**
	 * Input is trimmed first, so "  abc12  " counts as 5 characters and fails the length check.
	 * Checks stop at the first failure with a toast, in this order: current present, new present,
	 * new length, confirmation present, confirmation equal to new.
	 */
	private void submit() {
		String old_pwd = oldPwdEdit.getText().toString().trim();
		String new_pwd = newPwdEdit.getText().toString().trim();
		String re_new_pwd = confirmPwdEdit.getText().toString().trim();
		
		if(TextUtils.isEmpty(old_pwd)) {
			ToastUtils.showToast(this, "请输入当前密码");
			return;
		}
		if(TextUtils.isEmpty(new_pwd)) {
			ToastUtils.showToast(this, "请输入新密码");
			return;
		}
		// Exactly 6 characters passes; only 5 or fewer are rejected.
		if(new_pwd.length()<6){
            ToastUtils.showToast(this, "请输入6位以上的密码");
            return;
        }
		
		if(TextUtils.isEmpty(re_new_pwd)) {
			ToastUtils.showToast(this, "请再次输入您的新密码");
			return;
		}
		
		if(!new_pwd.equals(re_new_pwd)) {
			ToastUtils.showToast(this, "两次密码输入不一致");
			return;
		}

		String oldPwdAES = "";
		String newPwdAES = "";
		String rpwdAES = "";

		try {
			// Each password goes to AESCryptor.crypt with the current time and 0. The resulting
			// bytes are Base64-encoded without line breaks, and that text is Base64-encoded a
			// second time. Each call reads the clock on its own.
			oldPwdAES = Base64.encodeToString(AESCryptor.crypt(old_pwd.getBytes(), System.currentTimeMillis(), 0), Base64.NO_WRAP);
			oldPwdAES =  Base64.encodeToString(oldPwdAES.getBytes(), Base64.NO_WRAP);
			newPwdAES = Base64.encodeToString(AESCryptor.crypt(new_pwd.getBytes(), System.currentTimeMillis(), 0), Base64.NO_WRAP);
			newPwdAES =  Base64.encodeToString(newPwdAES.getBytes(), Base64.NO_WRAP);
			// Encrypts re_new_pwd, which by this point equals new_pwd.
			rpwdAES = Base64.encodeToString(AESCryptor.crypt(re_new_pwd.getBytes(), System.currentTimeMillis(), 0), Base64.NO_WRAP);
			rpwdAES =  Base64.encodeToString(rpwdAES.getBytes(), Base64.NO_WRAP);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		RequestParams params = new RequestParams();

		params.put("oldpassword", oldPwdAES);
		params.put("newpassword", newPwdAES);
		params.put("rpassword", rpwdAES);
		// Device name and client info are sent together with the three encrypted fields.
		params.put("devicename", AppUtils.getDeviceName());
		params.put("clientinfo", AppUtils.getClientInfo());
		
		MemberCenterRequests.resetPwd(this, params, new ResetPwdCallback(this,
				ReSetPwdResp.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd);
		registerActivity(this);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
    	case R.id.btn_new_pwd:
    		submit();
    		break;
    	}
	}
}
