/*
 * Shows the security center list built from account info, sends row taps to mobile binding,
 * password reset or gesture editing, and puts a logout button in the list footer. Account info
 * comes from the "safecenter_account" extra, or from the server when that is absent or has no
 * username. onResume builds a new adapter whenever accountInfo is set. The back key switches the
 * main screen's tab and closes this activity.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.tencent.android.tpush.XGPushManager;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.Base.BaseFragmentActivity;
import com.zalredor.wcg.R;
import com.zalredor.wcg.net.api.MemberCenterRequests;
import com.zalredor.wcg.net.response.membercenter.AccountInfoResp;
import com.zalredor.wcg.tools.TitleView;
import com.zalredor.wcg.ui.MainActivity;
import com.zalredor.wcg.ui.gesturepwd.GestureEditActivity;
import com.zalredor.wcg.ui.membercenter.adapter.SafeCenterAdapter;

/**
 * 安全中心界面
 *
 */
public class SafeCenterActivity extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener {

	SafeCenterAdapter adapter;
	ListView listView;

	private Button logoutButton;
	/**
	 * Null until the extra or the server supplies it; onResume and the position 2 tap both read
	 * it.
	 */
	AccountInfoResp accountInfo;
	
	/**
	 * A null or empty userId registers under the account "*".
	 */
	void registerPush(String userId) {
		String account = (TextUtils.isEmpty(userId) ? "*" : userId);
		XGPushManager.registerPush(getApplicationContext(), account,
				new XGPushRegisterCallback(this));
	}

	private void initViews() {
		
		TitleView titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitleText(getString(R.string.title_activity_safe_center));
		titleView.setLeftButtonImg(R.drawable.btn_back);
		titleView.setLeftButtonListener(new SafeCenterClickListener(this));
		
		listView = (ListView) findViewById(R.id.listview_safecenter);
		listView.setFooterDividersEnabled(false);
		listView.setOnItemClickListener(this);

		View footerView = getLayoutInflater().inflate(
				R.layout.item_safecenter_footer, null);
		// The footer is not selectable and carries no data; it follows the rows, so row positions
		// do not change.
		listView.addFooterView(footerView, null, false);
		logoutButton = (Button) footerView.findViewById(R.id.btn_login_out);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	
	}

	private void loadAccountInfo() {
		RequestParams params = new RequestParams();
		MemberCenterRequests.getAccountInfo(this, params,
				new SafeCenterAccountInfoCallback(this, AccountInfoResp.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_center);
		registerActivity(this);
		this.accountInfo = (AccountInfoResp)getIntent().getSerializableExtra("safecenter_account");
		
		initViews();
		
		// The null check runs first, so a missing extra does not reach the username lookup and a
		// fetch starts instead.
		if(accountInfo == null 
			|| TextUtils.isEmpty(accountInfo.data.content.username)) {
			loadAccountInfo();
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions come from the adapter's rows; any position other than 2, 3 or 6 does nothing.
		if (position == 2) {
			Intent intent = new Intent(SafeCenterActivity.this,
					BindMobileActivity.class);
			intent.putExtra("mobile", accountInfo.data.content.mobile);
			startActivity(intent);
		} else if (position == 3) {
			Intent intent = new Intent(SafeCenterActivity.this,
					ResetPwdActivity.class);
			startActivity(intent);
		} else if (position == 6) {
			Intent intent = new Intent(SafeCenterActivity.this,
					GestureEditActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Casts the bottom activity of the stack to MainActivity, switches it to tab 2 with argument
	 * 0, then closes this screen.
	 */
	final void returnToMain() {
		((MainActivity) ActivityStack.getInstance().getBottomActivity())
		.switchTab(2,0);
		closeActivity(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled here and returns true to consume it; repeats from a
		// held key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			returnToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Nothing is shown while accountInfo is null; otherwise the adapter is rebuilt from it on
		// every resume.
		if(accountInfo != null) {
			adapter = new SafeCenterAdapter(this, accountInfo);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
	}
}
