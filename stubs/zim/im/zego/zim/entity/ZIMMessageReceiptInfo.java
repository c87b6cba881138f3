/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessageReceiptInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessageReceiptStatus;

public class ZIMMessageReceiptInfo {
    public String conversationID = "";
    public ZIMConversationType conversationType;
    public long messageID;
    public ZIMMessageReceiptStatus status;
    public int readMemberCount;
    public int unreadMemberCount;
}
