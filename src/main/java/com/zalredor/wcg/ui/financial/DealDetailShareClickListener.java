/*
 * Opens the share panel for the deal detail screen, first limiting the share service's platforms
 * to WeChat, WeChat Moments, SMS and QQ; the platform list is set again on every click, before the
 * panel opens.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class DealDetailShareClickListener implements View.OnClickListener {

    final DealDetailActivity activity;

    DealDetailShareClickListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS,
                SHARE_MEDIA.QQ);
        activity.shareService.openShare(activity, false);
    }

}
