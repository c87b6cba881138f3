/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMRoomState), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMRoomState {
    DISCONNECTED(0), CONNECTING(1), CONNECTED(2);

    private final int value;

    ZIMRoomState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives DISCONNECTED. */
    public static ZIMRoomState getZIMRoomState(int value) {
        for (ZIMRoomState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return DISCONNECTED;
    }
}
