// Stand-in for the Xiaomi push SDK's MiPushMessage (see README), with the members
// XiaoMiMessageReceiver reads and a constructor to build one for a run.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {

    private final Map<String, String> extra;
    private final String title;
    private final String content;
    private final String description;
    private final int notifyId;

    public MiPushMessage(Map<String, String> extra, String title, String content, String description, int notifyId) {
        this.extra = extra;
        this.title = title;
        this.content = content;
        this.description = description;
        this.notifyId = notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
