/*
 * Feeds SendMessageBean items into a RecyclerView, inflating item_live_message for each row.
 * setInfoList replaces the list and redraws everything, and getItemCount reads its size.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.bean.SendMessageBean;

import java.util.ArrayList;
import java.util.List;

public class SendMessageAdapter extends RecyclerView.Adapter<SendMessageAdapter.ViewHolder> {

    private Context mContext;
    private List<SendMessageBean> mSendMessageBeanList=new ArrayList<>();

    public SendMessageAdapter(Context context) {
        mContext = context;
    }
    /**
     * Keeps the caller's list by reference; passing null makes the count 0.
     */
    public void setInfoList(List<SendMessageBean> list) {
        mSendMessageBeanList=list;
        notifyDataSetChanged();
    }
    @Override
    public SendMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
        return new SendMessageAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(SendMessageAdapter.ViewHolder mHolder, int position) {
        SendMessageBean mRankListBean=mSendMessageBeanList.get(position);
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the holder's annotated fields to views inside this row.
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getItemCount() {
        return mSendMessageBeanList!=null?mSendMessageBeanList.size() : 0;
    }
    public interface OnItemClickListener {
        void setOnItemClickListener(SendMessageBean replyBackBeans,int positions);

    }
    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
