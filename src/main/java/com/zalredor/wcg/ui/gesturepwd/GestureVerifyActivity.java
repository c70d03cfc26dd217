/*
 * Screen that asks the user to draw the stored gesture. onCreate reads the phone and intent-code
 * extras, then builds the views: the avatar, and a GestureGridView in verify mode whose expected
 * pattern is the value stored under "gesturepwd", with a GestureVerifyListener bound to this
 * activity. Both the forget link and the other-account link open the same dialog. Its positive
 * button goes to LogoutClickListener and its negative button to ForgetGestureListener. The back
 * key needs two presses within 2000 ms to finish every registered activity and end the process.
 */
package com.zalredor.wcg.ui.gesturepwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zalredor.wcg.AppConfig;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.prefs.Logger;
import com.zalredor.wcg.prefs.PreferenceUtils;
import com.zalredor.wcg.prefs.ToastUtils;
import com.zalredor.wcg.tools.AlertDialogBuilder;

public class GestureVerifyActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private RelativeLayout topLayout;
	private TextView titleView;
	private TextView cancelView;
	private ImageView logoView;
	private TextView phoneView;
	TextView tipView;

	private String phoneNumber;
	private FrameLayout gestureContainer;
	GestureGridView gestureView;
	private TextView forgetView;
	private TextView otherAccountView;
	private int intentCode;
	private long startTime = 0;

	private void readIntentExtras() {
		Intent intent = getIntent();
		// A missing phone extra leaves phoneNumber null; a missing code extra gives intentCode 0.
		phoneNumber = intent.getStringExtra("PARAM_PHONE_NUMBER");
		intentCode = intent.getIntExtra("PARAM_INTENT_CODE", 0);
	}

	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		titleView = (TextView) findViewById(R.id.text_title);
		cancelView = (TextView) findViewById(R.id.text_cancel);
		logoView = (ImageView) findViewById(R.id.user_logo);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.userinfo_photo)
				.showImageOnFail(R.drawable.userinfo_photo)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(100)).build();
		Logger.error(AppConfig.getInstance().avatarUrl);
		ImageLoader.getInstance().displayImage(
				AppConfig.getInstance().avatarUrl, logoView, options);
		phoneView = (TextView) findViewById(R.id.text_phone_number);
		tipView = (TextView) findViewById(R.id.text_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		forgetView = (TextView) findViewById(R.id.text_forget_gesture);
		otherAccountView = (TextView) findViewById(R.id.text_other_account);

		// PatternPathView compares this value with equals on finger-up, so it must be the node
		// digits in drawing order, for example "12369", and must be non-null.
		String pwd = PreferenceUtils.getString(this, "gesturepwd");
		gestureView = new GestureGridView(this, true,
				pwd, new GestureVerifyListener(this));
		gestureView.setParentView(gestureContainer);
	}

	private void bindListeners() {
		cancelView.setOnClickListener(this);
		forgetView.setOnClickListener(this);
		otherAccountView.setOnClickListener(this);
	}

	void showForgetDialog() {
		// The dialog is marked non-cancelable, so it closes through one of its two buttons.
		new AlertDialogBuilder(this).create()
				.setTitle("温馨提示")
				.setMessage("忘记手势密码，需要重新登陆！")
				.setPositiveButton("重新登陆", new LogoutClickListener(this))
				.setNegativeButton("取消", new ForgetGestureListener(this))
				.setCancelable(false).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			// Cancel finishes only this activity, unlike the double back press, which ends the
			// whole process.
			finish();
			break;
		case R.id.text_forget_gesture:
			showForgetDialog();
			break;
		case R.id.text_other_account:
			showForgetDialog();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		registerActivity(this);
		// The extras are read before initViews, which in turn runs before bindListeners, because
		// bindListeners needs the views that initViews assigns.
		readIntentExtras();
		initViews();
		bindListeners();
	}

	/**
	 * Starting at 0 means the first back press always shows the toast, because now - 0 is far
	 * above 2000.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			// Example: a press at t=10000 shows the toast and records the time. A press at 11500
			// (1500 ms later, not over 2000) exits. A press at 12500 instead shows the toast again
			// and restarts the window.
			if (now - lastBackPressTime > 2000) {
				ToastUtils.showToast(getApplicationContext(),
						"\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				ActivityStack.getInstance().finishAllActivities();
				// System.exit runs after the activity stack is finished, so the process stops
				// without returning to any screen.
				System.exit(0);
			}
			// The back event is consumed here so the base class does not also finish the activity.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
