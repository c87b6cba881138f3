/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMGroupMessageNotificationStatus), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMGroupMessageNotificationStatus {
    NOTIFY(1), DO_NOT_DISTURB(2);

    private final int value;

    ZIMGroupMessageNotificationStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives NOTIFY. */
    public static ZIMGroupMessageNotificationStatus getZIMGroupMessageNotificationStatus(int value) {
        for (ZIMGroupMessageNotificationStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NOTIFY;
    }
}
