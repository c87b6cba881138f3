/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMRoomAttributesUpdateInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import java.util.HashMap;
import im.zego.zim.enums.ZIMRoomAttributesUpdateAction;

public class ZIMRoomAttributesUpdateInfo {
    public ZIMRoomAttributesUpdateAction action;
    public HashMap<String, String> roomAttributes = new HashMap<>();
}
