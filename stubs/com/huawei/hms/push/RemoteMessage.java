// Stand-in for the HMS Push SDK's RemoteMessage (see README), with the members
// HuaWeiMessageService reads and a constructor to build one for a run.
package com.huawei.hms.push;

import java.util.Map;

import org.json.JSONObject;

public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Notification notification;
    private final Map<String, String> data;
    private final String from;
    private final String to;
    private final String messageId;
    private final long sentTime;
    private final int messageType;
    private final int ttl;
    private final String collapseKey;

    public RemoteMessage(Notification notification, Map<String, String> data, String from, String to,
                         String messageId, long sentTime, int messageType, int ttl, String collapseKey) {
        this.notification = notification;
        this.data = data;
        this.from = from;
        this.to = to;
        this.messageId = messageId;
        this.sentTime = sentTime;
        this.messageType = messageType;
        this.ttl = ttl;
        this.collapseKey = collapseKey;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    /** The data map as a JSON string. */
    public String getData() {
        // This stub builds the string from the map, so key order and formatting follow the map
        // given. HMS returns the data payload string as received and derives getDataOfMap from
        // that string.
        return new JSONObject(data).toString();
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getTtl() {
        return ttl;
    }

    public String getCollapseKey() {
        return collapseKey;
    }
}
