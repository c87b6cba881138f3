/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMRoomOperatedInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMRoomOperatedInfo {
    public String userID = "";
}
