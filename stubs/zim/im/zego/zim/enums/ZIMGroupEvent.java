/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMGroupEvent), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMGroupEvent {
    CREATED(1), DISMISSED(2), JOINED(3), INVITED(4), LEFT(5), KICKED_OUT(6);

    private final int value;

    ZIMGroupEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives CREATED. */
    public static ZIMGroupEvent getZIMGroupEvent(int value) {
        for (ZIMGroupEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CREATED;
    }
}
