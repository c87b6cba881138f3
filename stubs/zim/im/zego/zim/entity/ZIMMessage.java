/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMMessage), a host service that no registry serves.
 * Fields are private as in the SDK: the native layer (here ZIMImpl, through ZIMBridge) fills them
 * by reflection on this class.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;

/**
 * Holds a message's type, IDs, conversation and status; only extendedData is settable from Java,
 * and the others start as PEER, SEND, SENDING, NONE, zero or empty.
 */
public class ZIMMessage {
    private ZIMMessageType type;
    private long messageID;
    private long localMessageID;
    private String senderUserID = "";
    private String conversationID = "";
    private ZIMConversationType conversationType = ZIMConversationType.PEER;
    private ZIMMessageDirection direction = ZIMMessageDirection.SEND;
    private ZIMMessageSentStatus sentStatus = ZIMMessageSentStatus.SENDING;
    private ZIMMessageReceiptStatus receiptStatus = ZIMMessageReceiptStatus.NONE;
    private long timestamp;
    private long conversationSeq;
    private long orderKey;
    private boolean isUserInserted;
    private String extendedData = "";

    public ZIMMessage(ZIMMessageType type) {
        this.type = type;
    }

    public ZIMMessageType getType() { return type; }
    public long getMessageID() { return messageID; }
    public long getLocalMessageID() { return localMessageID; }
    public String getSenderUserID() { return senderUserID; }
    public String getConversationID() { return conversationID; }
    public ZIMConversationType getConversationType() { return conversationType; }
    public ZIMMessageDirection getDirection() { return direction; }
    public ZIMMessageSentStatus getSentStatus() { return sentStatus; }
    public ZIMMessageReceiptStatus getReceiptStatus() { return receiptStatus; }
    public long getTimestamp() { return timestamp; }
    public long getConversationSeq() { return conversationSeq; }
    public long getOrderKey() { return orderKey; }
    public boolean isUserInserted() { return isUserInserted; }
    public String getExtendedData() { return extendedData; }

    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }
}
