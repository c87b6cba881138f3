/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMConversationEvent), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMConversationEvent {
    ADDED(0), UPDATED(1), DISABLED(2), DELETED(3);

    private final int value;

    ZIMConversationEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives ADDED. */
    public static ZIMConversationEvent getZIMConversationEvent(int value) {
        for (ZIMConversationEvent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return ADDED;
    }
}
