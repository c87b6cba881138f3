/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMRoomInfo {
    public String roomID = "";
    public String roomName = "";
}
