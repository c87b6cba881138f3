/*
 * Stand-in for the ZEGO ZIM SDK (im.zego.zim.enums.ZIMMediaFileType), a host service that no registry serves.
 */
package im.zego.zim.enums;

public enum ZIMMediaFileType {
    ORIGINAL_FILE(1), LARGE_IMAGE(2), THUMBNAIL(3), VIDEO_FIRST_FRAME(4);

    private final int value;

    ZIMMediaFileType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** Maps the native layer's number back to the constant; an unknown number gives ORIGINAL_FILE. */
    public static ZIMMediaFileType getZIMMediaFileType(int value) {
        for (ZIMMediaFileType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return ORIGINAL_FILE;
    }
}
