/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMessageReceiptStatus), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMessageReceiptStatus {
    UNKNOWN(-1), NONE(0), PROCESSING(1), DONE(2), EXPIRED(3), FAILED(4);

    private final int value;

    ZIMMessageReceiptStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives UNKNOWN. */
    public static ZIMMessageReceiptStatus getZIMMessageReceiptStatus(int value) {
        for (ZIMMessageReceiptStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
