/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMConversationQueryConfig), a host service that no registry serves.
 */
package im.zego.zim.entity;

public class ZIMConversationQueryConfig {
    public ZIMConversation nextConversation;
    public int count;
}
