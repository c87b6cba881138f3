/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMConversation), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationNotificationStatus;
import im.zego.zim.enums.ZIMConversationType;

public class ZIMConversation {
    public String conversationID = "";
    public String conversationName = "";
    public String conversationAvatarUrl = "";
    public ZIMConversationType type;
    public int unreadMessageCount;
    public ZIMMessage lastMessage;
    public long orderKey;
    public ZIMConversationNotificationStatus notificationStatus;
}
