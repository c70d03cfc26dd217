/*
 * On each click, limits the Umeng share panel of NewDealDetailActivity to WeChat, WeChat Moments,
 * SMS and QQ, then opens the panel over the activity.
 */
package com.zalredor.wcg.ui.financial;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class DealShareClickListener implements View.OnClickListener {

    final NewDealDetailActivity activity;

    DealShareClickListener(NewDealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.umengService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SMS, SHARE_MEDIA.QQ);
        activity.umengService.openShare(activity, false);
    }
}
