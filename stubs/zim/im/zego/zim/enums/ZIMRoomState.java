/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
