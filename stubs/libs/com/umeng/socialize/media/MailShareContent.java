// Stand-in for the Umeng share SDK (not served by any registry): content shared to e-mail.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class MailShareContent extends BaseShareContent {

    public MailShareContent(UMImage image) {
        setShareMedia(image);
    }

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.EMAIL;
    }
}
