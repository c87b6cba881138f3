/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMRevokeType), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMRevokeType {
    UNKNOWN(-1), TWO_WAY(0), ONE_WAY(1);

    private final int value;

    ZIMRevokeType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives UNKNOWN. */
    public static ZIMRevokeType getZIMRevokeType(int value) {
        for (ZIMRevokeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
