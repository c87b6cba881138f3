/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMConnectionState), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMConnectionState {
    DISCONNECTED(0), CONNECTING(1), CONNECTED(2), RECONNECTING(3);

    private final int value;

    ZIMConnectionState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives DISCONNECTED. */
    public static ZIMConnectionState getZIMConnectionState(int value) {
        for (ZIMConnectionState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DISCONNECTED;
    }
}
