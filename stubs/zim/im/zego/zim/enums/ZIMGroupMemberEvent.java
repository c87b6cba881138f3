/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMGroupMemberEvent), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMGroupMemberEvent {
    JOINED(1), LEFT(2), KICKED_OUT(4), INVITED(5);

    private final int value;

    ZIMGroupMemberEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives JOINED. */
    public static ZIMGroupMemberEvent getZIMGroupMemberEvent(int value) {
        for (ZIMGroupMemberEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return JOINED;
    }
}
