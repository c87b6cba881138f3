/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.entity.ZIMRevokeMessage), a host service that no registry serves.
 */
package im.zego.zim.entity;

import im.zego.zim.enums.ZIMMessageRevokeStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zim.enums.ZIMRevokeType;

/**
 * Revoke message typed REVOKE with no setters; until filled, getters return TWO_WAY, SELF_REVOKE,
 * UNKNOWN, zero or empty strings.
 */
public class ZIMRevokeMessage extends ZIMMessage {
    private ZIMRevokeType revokeType = ZIMRevokeType.TWO_WAY;
    private ZIMMessageRevokeStatus revokeStatus = ZIMMessageRevokeStatus.SELF_REVOKE;
    private long revokeTimestamp;
    private String operatedUserID = "";
    private ZIMMessageType originalMessageType = ZIMMessageType.UNKNOWN;
    private String originalTextMessageContent = "";
    private String revokeExtendedData = "";

    public ZIMRevokeMessage() {
        super(ZIMMessageType.REVOKE);
    }

    public ZIMRevokeType getRevokeType() { return revokeType; }
    public ZIMMessageRevokeStatus getRevokeStatus() { return revokeStatus; }
    public long getRevokeTimestamp() { return revokeTimestamp; }
    public String getOperatedUserID() { return operatedUserID; }
    public ZIMMessageType getOriginalMessageType() { return originalMessageType; }
    public String getOriginalTextMessageContent() { return originalTextMessageContent; }
    public String getRevokeExtendedData() { return revokeExtendedData; }
}
