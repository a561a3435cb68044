/*
 * Outcome of a push command, broadcast to the app by constant name.
 */
package im.zego.zpns.enums;

public enum ZPNsErrorCode {
    SUCCESS,
    OBTAIN_PUSH_ID_FAILS
}
