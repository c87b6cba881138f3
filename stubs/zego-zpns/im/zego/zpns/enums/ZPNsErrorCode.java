/*
 * Stand-in for the ZEGO ZPNs push SDK (im.zego.zpns.enums.ZPNsErrorCode), a host service that no registry serves.
 */
package im.zego.zpns.enums;

public enum ZPNsErrorCode {
    SUCCESS, REGISTER_FAILS, OBTAIN_PUSH_ID_FAILS
}
