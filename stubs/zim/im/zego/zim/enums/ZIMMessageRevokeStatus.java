/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMessageRevokeStatus), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMessageRevokeStatus {
    UNKNOWN(-1), SELF_REVOKE(0), SYSTEM_REVOKE(1), SERVICE_API_REVOKE(2), GROUP_ADMIN_REVOKE(3), GROUP_OWNER_REVOKE(4);

    private final int value;

    ZIMMessageRevokeStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives UNKNOWN. */
    public static ZIMMessageRevokeStatus getZIMMessageRevokeStatus(int value) {
        for (ZIMMessageRevokeStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
