// Stand-in for the Umeng share SDK (not served by any registry): content shared to Sina Weibo.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends BaseShareContent {

    /** Sina's image, the same as setShareMedia. */
    public void setShareImage(UMImage image) {
        setShareMedia(image);
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.SINA;
    }
}
