/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMGroupFullInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import java.util.HashMap;
import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;

public class ZIMGroupFullInfo {
    public ZIMGroupInfo baseInfo = new ZIMGroupInfo();
    public String groupNotice = "";
    public HashMap<String, String> groupAttributes = new HashMap<>();
    public ZIMGroupMessageNotificationStatus notificationStatus;
}
