package im.zego.zimexample.enums;

/** State of paging back through a chat's history. */
public enum MessageLoadType {
    MESSAGE_LOAD_TYPE_LOADING, MESSAGE_LOAD_TYPE_LOAD_COMPLETE, MESSAGE_LOAD_TYPE_NO_DATA
}
