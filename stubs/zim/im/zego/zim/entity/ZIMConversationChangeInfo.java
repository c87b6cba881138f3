/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMConversationChangeInfo), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationEvent;

public class ZIMConversationChangeInfo {
    public ZIMConversationEvent event;
    public ZIMConversation conversation;
}
