/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.callback.ZIMConversationMessageReceiptReadSentCallback), a host service that no registry serves.
 */
package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;
import im.zego.zim.enums.ZIMConversationType;

public interface ZIMConversationMessageReceiptReadSentCallback {
    void onConversationMessageReceiptReadSent(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo);
}
