/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMGroup), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMGroupMessageNotificationStatus;

public class ZIMGroup {
    public ZIMGroupInfo baseInfo = new ZIMGroupInfo();
    public ZIMGroupMessageNotificationStatus notificationStatus;
}
