package yg;

/**
 * How a push message reached the app: delivered through, or its notification clicked.
 */
public enum a_2 {
    NOTIFICATION_THROUGH,
    NOTIFICATION_CLICK
}
