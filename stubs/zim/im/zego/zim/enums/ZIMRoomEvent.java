/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMRoomEvent), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMRoomEvent {
    SUCCESS(0), NETWORK_INTERRUPTED(1), NETWORK_DISCONNECTED(2), ROOM_NOT_EXIST(3), ACTIVE_CREATE(4), CREATE_FAILED(5), ACTIVE_ENTER(6), ENTER_FAILED(7), KICKED_OUT(8);

    private final int value;

    ZIMRoomEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives SUCCESS. */
    public static ZIMRoomEvent getZIMRoomEvent(int value) {
        for (ZIMRoomEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SUCCESS;
    }
}
