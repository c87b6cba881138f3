/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMErrorCode {
    SUCCESS, FAILED, USER_HAS_ALREADY_LOGGED
}
