package im.zego.zimexample.entity;

import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zimexample.enums.ChatItemType;

/**
 * One row of the chat list: the ZIM message, which side it is drawn on, and its receipt state.
 */
public class MessageInfo {
    private ChatItemType type;
    private ZIMMessage zIMMessage;
    private String userName;
    private ZIMMessageReceiptStatus zimMessageReceiptStatus;
    private int receiptUnreadMemberCount;

    public ChatItemType getType() {
        return type;
    }

    public void setType(ChatItemType type) {
        this.type = type;
    }

    public ZIMMessage getZIMMessage() {
        return zIMMessage;
    }

    /** Also takes the message's own receipt state, which a later receipt query may update. */
    public void setZIMMessage(ZIMMessage message) {
        this.zIMMessage = message;
        this.zimMessageReceiptStatus = message == null ? null : message.getReceiptStatus();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ZIMMessageReceiptStatus getZimMessageReceiptStatus() {
        return zimMessageReceiptStatus;
    }

    public void setZimMessageReceiptStatus(ZIMMessageReceiptStatus zimMessageReceiptStatus) {
        this.zimMessageReceiptStatus = zimMessageReceiptStatus;
    }

    public int getReceiptUnreadMemberCount() {
        return receiptUnreadMemberCount;
    }

    public void setReceiptUnreadMemberCount(int receiptUnreadMemberCount) {
        this.receiptUnreadMemberCount = receiptUnreadMemberCount;
    }
}
