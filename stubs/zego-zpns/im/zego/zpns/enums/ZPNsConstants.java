/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.enums.ZPNsConstants), a host service that no registry serves.
 */
package im.zego.zpns.enums;

public class ZPNsConstants {
    public enum PushSource {
        ZEGO, FCM, XIAOMI, HUAWEI, OPPO, VIVO
    }
}
