// Stand-in for the vivo push SDK's UPSNotificationMessage (see README), with the members
// VivoMessageReceiver reads and a constructor to build one for a run.
package com.vivo.push.model;

import java.util.Map;

public class UPSNotificationMessage {

    private final Map<String, String> params;
    private final String title;
    private final String content;
    private final long msgId;

    public UPSNotificationMessage(Map<String, String> params, String title, String content, long msgId) {
        this.params = params;
        this.title = title;
        this.content = content;
        this.msgId = msgId;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getMsgId() {
        return msgId;
    }
}
