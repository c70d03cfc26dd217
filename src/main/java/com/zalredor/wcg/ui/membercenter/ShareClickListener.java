/*
 * Click handler that opens the share panel with the title, text and link captured when the share
 * dialog was built.
 */
package com.zalredor.wcg.ui.membercenter;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareClickListener implements View.OnClickListener {

	final TulipDataActivity activity;

	final String shareTitle;

	final String shareText;

	final String shareUrl;

	ShareClickListener(TulipDataActivity activity, String shareTitle, String shareText, String shareUrl) {
		this.activity = activity;
		this.shareTitle = shareTitle;
		this.shareText = shareText;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onClick(View view) {
		activity.setupShare(shareTitle, shareText, shareUrl);
		// The platform list is set on socialService right before openShare shows the panel,
		// limiting it to these four SHARE_MEDIA targets.
		activity.socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
		activity.socialService.openShare(activity, false);
	}
}
