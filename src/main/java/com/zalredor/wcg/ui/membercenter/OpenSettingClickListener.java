/*
 * Click handler that opens SettingActivity; the intent's context comes from the member center's
 * getActivity(), while startActivity is called on the member center object itself.
 */
package com.zalredor.wcg.ui.membercenter;

import android.content.Intent;
import android.view.View;

import com.zalredor.wcg.ui.setting.SettingActivity;

class OpenSettingClickListener implements View.OnClickListener {

	final WCGMemberCenterActivity activity;

	OpenSettingClickListener(WCGMemberCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.getActivity(), SettingActivity.class);
		activity.startActivity(intent);
	}
}
