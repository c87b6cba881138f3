/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMConversationDeletedCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.enums.ZIMConversationType;

public interface ZIMConversationDeletedCallback {
    void onConversationDeleted(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo);
}
