/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMGroupAttributesUpdateInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import java.util.HashMap;
import im.zego.zim.enums.ZIMGroupAttributesUpdateAction;

public class ZIMGroupAttributesUpdateInfo {
    public ZIMGroupAttributesUpdateAction action;
    public HashMap<String, String> groupAttributes = new HashMap<>();
}
