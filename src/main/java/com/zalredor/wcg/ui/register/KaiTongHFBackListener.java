/*
 * Back action for KaiTongHFWebViewActivity, which branches on its hfFlag. Once
 * KaiTongHFWebViewClient has set the flag to 1, a click switches the main screen's tab and unwinds
 * to it. Otherwise a non-cancelable dialog asks whether to give up, with KaiTongHFGiveUpListener
 * and KaiTongHFCancelListener on its buttons.
 */
package com.zalredor.wcg.ui.register;

import android.view.View;

import com.zalredor.wcg.R;
import com.zalredor.wcg.Base.ActivityStack;
import com.zalredor.wcg.tools.AlertDialogBuilder;
import com.zalredor.wcg.ui.MainActivity;

class KaiTongHFBackListener implements View.OnClickListener {

	final KaiTongHFWebViewActivity activity;

	KaiTongHFBackListener(KaiTongHFWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hfFlag == 1) {
			// The bottom of ActivityStack is cast to MainActivity, so any other activity type
			// there throws ClassCastException; a null bottom only skips the tab switch.
			MainActivity mainActivity = (MainActivity) ActivityStack
					.getInstance().getBottomActivity();
			if (mainActivity != null)
				mainActivity.switchTab(2, 0);
			ActivityStack.getInstance().finishActivitiesToMain();
		
		} else {
			new AlertDialogBuilder(activity).create()
					.setTitle(activity.getString(R.string.dialog_title_kaitonghf))
					.setMessage(activity.getString(R.string.dialog_msg_giveup_kaitonghf))
					.setPositiveButton(activity
							.getString(R.string.dialog_btn_hf_giveup),
							new KaiTongHFGiveUpListener(this))
					.setNegativeButton(activity
							.getString(R.string.dialog_btn_hf_kaitong),
							new KaiTongHFCancelListener(this)).setCancelable(false)
					.show();
		}
	}

}
