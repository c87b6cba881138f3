/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMConversationNotificationStatus), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMConversationNotificationStatus {
    NOTIFY(1), DO_NOT_DISTURB(2);

    private final int value;

    ZIMConversationNotificationStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives NOTIFY. */
    public static ZIMConversationNotificationStatus getZIMConversationNotificationStatus(int value) {
        for (ZIMConversationNotificationStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NOTIFY;
    }
}
