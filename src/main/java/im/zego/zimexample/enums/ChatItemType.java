package im.zego.zimexample.enums;

/** Which holder draws a chat row; the value is the adapter's view type. */
public enum ChatItemType {
    CHAT_ITEM_TYPE_LEFT(0), CHAT_ITEM_TYPE_RIGHT(1), CHAT_ITEM_TYPE_CENTER(2);

    public final int value;

    ChatItemType(int value) {
        this.value = value;
    }
}
