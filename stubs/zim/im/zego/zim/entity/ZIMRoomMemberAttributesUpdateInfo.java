/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMRoomMemberAttributesUpdateInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMRoomMemberAttributesUpdateInfo {
    public ZIMRoomMemberAttributesInfo attributesInfo = new ZIMRoomMemberAttributesInfo();
}
