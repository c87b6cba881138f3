/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMRoomAttributesUpdateAction), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMRoomAttributesUpdateAction {
    SET(0), DELETE(1);

    private final int value;

    ZIMRoomAttributesUpdateAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives SET. */
    public static ZIMRoomAttributesUpdateAction getZIMRoomAttributesUpdateAction(int value) {
        for (ZIMRoomAttributesUpdateAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SET;
    }
}
