// Stand-in for Tencent push (not served by any registry here): the user acted on a notification (actionType 0 = opened it).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String title;
    private final String content;
    private final long actionType;

    public XGPushClickedResult(String title, String content, long actionType) {
        this.title = title;
        this.content = content;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{title=" + title + ", content=" + content
                + ", actionType=" + actionType + "}";
    }
}
