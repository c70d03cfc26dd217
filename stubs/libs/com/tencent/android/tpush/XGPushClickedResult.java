// Stand-in for the Tencent XG push SDK (not served by any registry): what happened to a shown
// notification (action type 0 clicked, 2 cleared).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final long msgId;
    private final long actionType;
    private final String title;
    private final String content;
    private final String customContent;

    public XGPushClickedResult(long msgId, long actionType, String title, String content, String customContent) {
        this.msgId = msgId;
        this.actionType = actionType;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
