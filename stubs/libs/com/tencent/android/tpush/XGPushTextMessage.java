// Stand-in for the Tencent XG push SDK (not served by any registry): a pushed text message.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String content;
    private final String title;
    private final String customContent;

    public XGPushTextMessage(String content, String title, String customContent) {
        this.content = content;
        this.title = title;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomContent() {
        return customContent;
    }
}
