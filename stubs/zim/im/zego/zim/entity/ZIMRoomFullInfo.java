/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMRoomFullInfo {
    public ZIMRoomInfo baseInfo;
}
