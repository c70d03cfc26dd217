/*
 * Handles the two choices of the share dialog on the introduction screen. Cancel only dismisses
 * the dialog. Share dismisses it, records the SHARE_HONGBAO analytics event, runs the activity's
 * share step and opens the social share panel limited to WeChat, WeChat Moments, Qzone and QQ.
 */
package com.zalredor.wcg.ui.financial;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalredor.wcg.tools.dialog.ShareDialog;
import com.zalredor.wcg.tools.dialog.ShareDialogListener;

class DealIntroduceShareListener implements ShareDialogListener {

	final DealIntroduceWebViewActivity activity;
	final ShareDialog dialog;
	
	DealIntroduceShareListener(DealIntroduceWebViewActivity activity, ShareDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onShare() {
		dialog.dismiss();
		MobclickAgent.onEvent(activity, "SHARE_HONGBAO");
		activity.share();
		activity.socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
		activity.socialService.openShare(activity,false);
	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}
	
	

}
