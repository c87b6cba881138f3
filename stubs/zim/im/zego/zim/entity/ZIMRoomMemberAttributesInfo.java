/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMRoomMemberAttributesInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import java.util.HashMap;

public class ZIMRoomMemberAttributesInfo {
    public String userID = "";
    public HashMap<String, String> attributes = new HashMap<>();
}
