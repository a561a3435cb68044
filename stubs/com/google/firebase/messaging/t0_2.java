// Stand-in for the FCM SDK's obfuscated remote message class (see README), with the members
// FCMMessageService reads and a constructor to build one for a run.
package com.google.firebase.messaging;

import java.util.Map;

public class t0_2 {

    /**
     * The message's notification: p() is its title, a() its body.
     */
    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String p() {
            return title;
        }

        public String a() {
            return body;
        }
    }

    private final Notification notification;
    private final Map<String, String> data;
    private final String from;
    private final String to;
    private final String messageId;
    private final long sentTime;
    private final String messageType;
    private final int ttl;
    private final String collapseKey;

    public t0_2(Notification notification, Map<String, String> data, String from, String to,
                String messageId, long sentTime, String messageType, int ttl, String collapseKey) {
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

    /** The notification, or null for a data message. */
    public Notification B() {
        return notification;
    }

    /** The data map. */
    public Map<String, String> h() {
        return data;
    }

    /** The sender. */
    public String i() {
        return from;
    }

    /** The recipient. */
    public String E() {
        return to;
    }

    /** The message id. */
    public String p() {
        return messageId;
    }

    /** The sent time. */
    public long D() {
        return sentTime;
    }

    /** The message type. */
    public String A() {
        return messageType;
    }

    /** The time to live. */
    public int F() {
        return ttl;
    }

    /** The collapse key. */
    public String f() {
        return collapseKey;
    }
}
