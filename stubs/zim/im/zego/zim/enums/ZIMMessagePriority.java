/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMessagePriority), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMessagePriority {
    LOW(1), MEDIUM(2), HIGH(3);

    private final int value;

    ZIMMessagePriority(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives LOW. */
    public static ZIMMessagePriority getZIMMessagePriority(int value) {
        for (ZIMMessagePriority item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return LOW;
    }
}
