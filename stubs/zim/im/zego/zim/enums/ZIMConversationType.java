/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMConversationType), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMConversationType {
    UNKNOWN(-1), PEER(0), ROOM(1), GROUP(2);

    private final int value;

    ZIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives UNKNOWN. */
    public static ZIMConversationType getZIMConversationType(int value) {
        for (ZIMConversationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
