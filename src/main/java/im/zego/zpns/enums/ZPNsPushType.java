package im.zego.zpns.enums;

/**
 * How a push message reached the app: delivered through, or its notification clicked.
 */
public enum ZPNsPushType {
    NOTIFICATION_THROUGH,
    NOTIFICATION_CLICK
}
