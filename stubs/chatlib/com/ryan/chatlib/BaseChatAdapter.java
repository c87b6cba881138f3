// Stand-in for ryan chatlib's BaseChatAdapter (not published): a chat list adapter that messages are appended to.
package com.ryan.chatlib;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseChatAdapter<T> extends RecyclerView.Adapter<BaseChatViewHolder> {
    public abstract void addItem(T chatMsg);

    public abstract void addItemList(List<T> list);

    public abstract void removeItems(int startPos, int endPos);
}
