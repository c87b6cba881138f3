/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMessageSentStatus), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMessageSentStatus {
    SENDING(0), SUCCESS(1), FAILED(2);

    private final int value;

    ZIMMessageSentStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives FAILED. */
    public static ZIMMessageSentStatus getZIMMessageSentStatus(int value) {
        for (ZIMMessageSentStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return FAILED;
    }
}
