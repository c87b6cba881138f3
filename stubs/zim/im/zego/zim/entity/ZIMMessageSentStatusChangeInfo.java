/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessageSentStatusChangeInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageSentStatus;

public class ZIMMessageSentStatusChangeInfo {
    public ZIMMessageSentStatus status;
    public ZIMMessage message;
}
