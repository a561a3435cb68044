/*
 * Carries one push message from a vendor channel to the broadcast dispatcher. The Builder writes
 * each setter straight into a single ZPNsMessage and build returns that same instance, which the
 * getters then read. The raw vendor object given to pushMessage has no getter, so the dispatcher
 * cannot put it in a broadcast. Fields never set stay null, or 0 for notifyId.
 */
package im.zego.zpns.entity;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsPushType;

/**
 * <p>A push message handed to the app.</p>
 */
public class ZPNsMessage {

    /**
     * Must be set before dispatch, because messageDispatch calls name() on it and a null source
     * throws NullPointerException.
     */
    private ZPNsConstants.PushSource pushSource;
    private String title;
    private String content;
    private String extras;
    // The vendor's raw message, kept in-process only.
    private Object pushMessage;
    /**
     * Stays 0 when the builder never sets it, which is what the tests expect for pass-through and
     * data messages.
     */
    private int notifyId;
    /**
     * NOTIFICATION_THROUGH or NOTIFICATION_CLICK; like pushSource, it must be non-null because the
     * dispatcher calls name() on it.
     */
    private ZPNsPushType pushType;

    public static Builder builder() {
        return new Builder();
    }

    public ZPNsConstants.PushSource getPushSource() {
        return pushSource;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public ZPNsPushType getPushType() {
        return pushType;
    }

    public static class Builder {

        /**
         * One message per Builder: build returns this object itself, so a setter called after
         * build changes the message already handed out, and a second build returns the same
         * object.
         */
        private final ZPNsMessage message = new ZPNsMessage();

        public Builder pushSource(ZPNsConstants.PushSource pushSource) {
            message.pushSource = pushSource;
            return this;
        }

        public Builder title(String title) {
            message.title = title;
            return this;
        }

        public Builder content(String content) {
            message.content = content;
            return this;
        }

        public Builder extras(String extras) {
            message.extras = extras;
            return this;
        }

        public Builder pushMessage(Object pushMessage) {
            message.pushMessage = pushMessage;
            return this;
        }

        public Builder notifyId(int notifyId) {
            message.notifyId = notifyId;
            return this;
        }

        public Builder pushType(ZPNsPushType pushType) {
            message.pushType = pushType;
            return this;
        }

        public ZPNsMessage build() {
            return message;
        }
    }
}
