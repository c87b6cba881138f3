/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessageSendConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessagePriority;

public class ZIMMessageSendConfig {
    public ZIMPushConfig pushConfig;
    public ZIMMessagePriority priority = ZIMMessagePriority.LOW;
    public boolean hasReceipt;
}
