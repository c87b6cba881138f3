/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMGroupAttributesUpdateAction), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMGroupAttributesUpdateAction {
    SET(0), DELETE(1);

    private final int value;

    ZIMGroupAttributesUpdateAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives SET. */
    public static ZIMGroupAttributesUpdateAction getZIMGroupAttributesUpdateAction(int value) {
        for (ZIMGroupAttributesUpdateAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SET;
    }
}
