// Stand-in for the Umeng share SDK (not served by any registry): keeps what is to be shared and
// records that the share panel was opened; no panel is shown and nothing is posted.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> shareMedia =
            new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private String shareContent;
    /** WeChat's answer to this service's last share (see WXCallbackActivity), or null. */
    public Integer wxResult;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** The default text, for platforms without their own content. */
    public void setShareContent(String content) {
        shareContent = content;
    }

    public String getShareContent() {
        return shareContent;
    }

    /** Sets the content of the platform that the content is for, replacing the earlier one. */
    public void setShareMedia(BaseShareContent content) {
        shareMedia.put(content.getTargetPlatform(), content);
    }

    /** What picking this platform would share, or null when only the default text is set. */
    public BaseShareContent getShareMedia(SHARE_MEDIA platform) {
        return shareMedia.get(platform);
    }

    /** Opens the panel: UMServiceFactory.lastOpened becomes this service. */
    public void openShare(Activity activity, boolean forceLogin) {
        UMServiceFactory.lastOpened = this;
    }
}
