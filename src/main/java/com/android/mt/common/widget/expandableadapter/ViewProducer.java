/*
 * Contract for an object that both creates and binds one RecyclerView view holder. Neither method
 * takes a position or a data item, so the producer supplies all of its own content.
 */
package com.android.mt.common.widget.expandableadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewProducer {

    /**
     * 总列表头部的View类型
     */
    public static final int VIEW_TYPE_HEADER = 0x20000000;

    /**
     * 总列表空白内容的View类型
     */
    public static final int VIEW_TYPE_EMPTY = 0x40000000;

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);
    void onBindViewHolder(RecyclerView.ViewHolder holder);

    /**
     * Wraps the given view and keeps no other references.
     */
    public static class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {
        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
