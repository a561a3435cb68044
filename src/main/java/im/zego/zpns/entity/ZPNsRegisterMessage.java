/*
 * Carries the outcome of a push command, or a newly issued token, from a vendor channel to the
 * dispatcher. It is filled through a Builder that writes into one instance and returns that
 * instance from build. commandDispatch calls name() on errorCode, pushSource and pushCmdType, so
 * all three must be non-null before dispatch. commandResult and msg may stay null and are then
 * broadcast as null extras.
 */
package im.zego.zpns.entity;

import im.zego.zpns.enums.ZPNsConstants;
import im.zego.zpns.enums.ZPNsErrorCode;

/**
 * <p>The result of a register or other push command, handed to the app.</p>
 */
public class ZPNsRegisterMessage {

    /**
     * The Xiaomi tests expect SUCCESS for result code 0 and OBTAIN_PUSH_ID_FAILS for a nonzero
     * code, with the vendor's reason in msg.
     */
    private ZPNsErrorCode errorCode;
    private ZPNsConstants.PushSource pushSource;
    /**
     * For a register result this is the token or registration id, for example "reg-1" or
     * "fcm-token" in the tests.
     */
    private String commandResult;
    // The vendor's raw message, kept in-process only.
    private Object pushMessage;
    // A new token is reported as a register result without naming the command.
    private ZPNsConstants.PushCmdType pushCmdType = ZPNsConstants.PushCmdType.REGISTER;
    private String msg;

    public static Builder builder() {
        return new Builder();
    }

    public ZPNsErrorCode getErrorCode() {
        return errorCode;
    }

    public ZPNsConstants.PushSource getPushSource() {
        return pushSource;
    }

    public String getCommandResult() {
        return commandResult;
    }

    public ZPNsConstants.PushCmdType getPushCmdType() {
        return pushCmdType;
    }

    public String getMsg() {
        return msg;
    }

    public static class Builder {

        /**
         * As in ZPNsMessage, every setter and build share this one instance.
         */
        private final ZPNsRegisterMessage message = new ZPNsRegisterMessage();

        public Builder errorCode(ZPNsErrorCode errorCode) {
            message.errorCode = errorCode;
            return this;
        }

        public Builder pushSource(ZPNsConstants.PushSource pushSource) {
            message.pushSource = pushSource;
            return this;
        }

        public Builder commandResult(String commandResult) {
            message.commandResult = commandResult;
            return this;
        }

        public Builder pushMessage(Object pushMessage) {
            message.pushMessage = pushMessage;
            return this;
        }

        /**
         * Only an unregister result needs this call; passing null would make commandDispatch
         * throw.
         */
        public Builder pushCmdType(ZPNsConstants.PushCmdType pushCmdType) {
            message.pushCmdType = pushCmdType;
            return this;
        }

        public Builder msg(String msg) {
            message.msg = msg;
            return this;
        }

        public ZPNsRegisterMessage build() {
            return message;
        }
    }
}
