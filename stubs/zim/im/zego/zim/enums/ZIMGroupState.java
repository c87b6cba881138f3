/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMGroupState), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMGroupState {
    QUIT(0), ENTER(1);

    private final int value;

    ZIMGroupState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives QUIT. */
    public static ZIMGroupState getZIMGroupState(int value) {
        for (ZIMGroupState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return QUIT;
    }
}
