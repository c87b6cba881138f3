/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMessageDirection), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMessageDirection {
    SEND(0), RECEIVE(1);

    private final int value;

    ZIMMessageDirection(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives SEND. */
    public static ZIMMessageDirection getZIMMessageDirection(int value) {
        for (ZIMMessageDirection item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SEND;
    }
}
