/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMConnectionEvent), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMConnectionEvent {
    SUCCESS(0), ACTIVE_LOGIN(1), LOGIN_TIMEOUT(2), LOGIN_INTERRUPTED(3), KICKED_OUT(4), TOKEN_EXPIRED(5);

    private final int value;

    ZIMConnectionEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives SUCCESS. */
    public static ZIMConnectionEvent getZIMConnectionEvent(int value) {
        for (ZIMConnectionEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SUCCESS;
    }
}
