// Stand-in for the Umeng share SDK (not served by any registry): an image to share, from a
// drawable or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /** The drawable id, or 0 for a URL image. */
    public final int resId;
    /** The image URL, or null for a drawable. */
    public final String url;
    private String targetUrl;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
