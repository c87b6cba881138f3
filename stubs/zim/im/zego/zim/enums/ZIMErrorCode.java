/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMErrorCode), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMErrorCode {
    SUCCESS(0), FAILED(1), PARAM_INVALID(6000001), NO_INIT(6000003), NETWORK_MODULE_USER_HAS_ALREADY_LOGGED(6000111), USER_HAS_ALREADY_LOGGED(6000112), NETWORK_MODULE_USER_IS_NOT_LOGGED(6000121), MESSAGE_MODULE_TARGET_DOES_NOT_EXIST(6000204), MESSAGE_MODULE_FILE_NOT_EXIST(6000214), ROOM_MODULE_ROOM_DOES_NOT_EXIST(6000301), CONVERSATION_MODULE_CONVERSATION_DOES_NOT_EXIST(6000601), CALL_MODULE_CALL_DOES_NOT_EXIST(6000603);

    private final int value;

    ZIMErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives FAILED. */
    public static ZIMErrorCode getZIMErrorCode(int value) {
        for (ZIMErrorCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return FAILED;
    }
}
