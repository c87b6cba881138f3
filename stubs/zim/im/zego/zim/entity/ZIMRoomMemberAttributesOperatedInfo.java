/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMRoomMemberAttributesOperatedInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import java.util.ArrayList;

public class ZIMRoomMemberAttributesOperatedInfo {
    public ZIMRoomMemberAttributesInfo attributesInfo = new ZIMRoomMemberAttributesInfo();
    public ArrayList<String> errorKeys = new ArrayList<>();
}
