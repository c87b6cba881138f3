/*
 * Callbacks a chat row raises on tap and on long press.
 */
package im.zego.zimexample.ui.chat.base.adapter;

import im.zego.zimexample.entity.MessageInfo;

public interface OnItemClickListener {

    void onItemClick(String direction);

    void onItemLongClick(MessageInfo message);
}
