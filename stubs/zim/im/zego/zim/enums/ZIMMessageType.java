/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMessageType), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMessageType {
    UNKNOWN(0), TEXT(1), COMMAND(2), IMAGE(11), FILE(12), AUDIO(13), VIDEO(14), BARRAGE(20), SYSTEM(30), REVOKE(31);

    private final int value;

    ZIMMessageType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives UNKNOWN. */
    public static ZIMMessageType getZIMMessageType(int value) {
        for (ZIMMessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
