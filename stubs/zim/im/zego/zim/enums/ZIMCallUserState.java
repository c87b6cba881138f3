/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMCallUserState), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMCallUserState {
    UNKNOWN(-1), INVITING(0), ACCEPTED(1), REJECTED(2), CANCELLED(3), OFFLINE(4), RECEIVED(5);

    private final int value;

    ZIMCallUserState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives UNKNOWN. */
    public static ZIMCallUserState getZIMCallUserState(int value) {
        for (ZIMCallUserState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
