/*
 * Supplies SendMessageBean chat items to a BaseChatAdapter list. mDatas holds the items, and each
 * message's getType gives its view type, with 4 for null entries. Binding passes the item at each
 * position to its holder. Synchronized methods append or remove items and then notify the adapter,
 * and addItemList drops the oldest single item once the size reaches 50.
 */
package com.android.mt.activity.zb.live.publicScreen;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.mt.bean.SendMessageBean;
import com.ryan.chatlib.BaseChatAdapter;
import com.ryan.chatlib.BaseChatViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScreenChatAdapter extends BaseChatAdapter<SendMessageBean> {

    private static final int TYPE_HEADER = -1000;
    private List<SendMessageBean> mDatas;
    private boolean isNoBg = false;
    private static final String TAG = "ScreenChatAdapter";

    public ScreenChatAdapter(List<SendMessageBean> list) {
        // A null or empty list is replaced by a new ArrayList. Otherwise the given list is used as
        // is, so the caller and the adapter share it.
        if (ListUtils.isEmpty(list)) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = list;
        }
    }
    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: viewType:"+viewType);
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseChatViewHolder holder, int position) {
        // Header holders get null data. This happens only when a message's getType returns -1000.
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.bindData(null, position);
        } else {
            holder.bindData(mDatas.get(position), position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseChatViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        SendMessageBean msg = mDatas.get(position);
        // Null entries map to type 4.
        return msg == null ? 4 : msg.getType();
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(mDatas) ? 0 : mDatas.size();
    }

    @Override
    public synchronized void removeItems(int startPos, int endPos){
        // The end is exclusive, so (0, 5) removes 5 items and the notification covers endPos -
        // startPos.
        mDatas.subList(startPos, endPos).clear();
        notifyItemRangeRemoved(startPos,endPos - startPos);

    }

    @Override
    public synchronized void addItem(SendMessageBean chatMsg){
        mDatas.add(chatMsg);
        // The appended item sits at the new last index.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public synchronized void addItemList(List<SendMessageBean> list){
        mDatas.addAll(list);
        // Only one item is removed per call, so adding 10 items to 45 leaves 54.
        if(mDatas.size() >= 50){
            mDatas.remove(0);
        }
        notifyDataSetChanged();
    }
}
