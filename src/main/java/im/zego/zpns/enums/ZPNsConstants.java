package im.zego.zpns.enums;

public class ZPNsConstants {

    /**
     * The vendor push channel a message or command result came from.
     */
    public enum PushSource {
        FCM,
        HUAWEI,
        XIAOMI,
        OPPO,
        VIVO
    }

    /**
     * The command a {@link im.zego.zpns.entity.ZPNsRegisterMessage} reports on.
     */
    public enum PushCmdType {
        REGISTER,
        UNREGISTER
    }
}
