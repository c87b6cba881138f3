/*
 * Lists the replies under one top-level comment, with a cap on how many are shown. setItemCount
 * sets the cap, showAllCount lifts or restores it and redraws, and getItemCount applies whichever
 * holds. Each bound row loads the avatar, opens the replier's profile on an avatar tap and tags
 * replies by the work's author. It prefixes the name of the person replied to. Reply taps go to
 * the OnReplyClickListener with the reply's id, the parent comment id and the parent's list
 * position.
 */
package com.android.mt.activity.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.recommend.entity.CommentBean;
import com.android.mt.utils.GlideUtils;
import com.bytedance.tiktok.base.BaseRvAdapter;
import com.bytedance.tiktok.base.BaseRvViewHolder;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.List;

/**
 * Replies under one top-level comment. Collapsed it shows itemCount replies, expanded all of them.
 */
public class CommentChildrenAdapter extends BaseRvAdapter<CommentBean, CommentChildrenAdapter.ChildViewHolder> {
    private final int user_id;
    private final int parentCommentId;
    private final int parentPosition;
    /**
     * -1 means no cap has been set, so every reply is shown.
     */
    private int itemCount = -1;
    private boolean showAll;
    private OnReplyClickListener onReplyClickListener;

    /**
     * user_id: the work's author (gets the tag); parentUserId: author of the parent comment.
     */
    public CommentChildrenAdapter(Context context, List<CommentBean> datas, int user_id, Integer parentUserId,
                                  Integer parentCommentId, int parentPosition) {
        super(context, datas);
        this.user_id = user_id;
        // A null parent id is stored as 0, and reply callbacks then pass on that 0.
        this.parentCommentId = parentCommentId == null ? 0 : parentCommentId;
        this.parentPosition = parentPosition;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    public void showAllCount(boolean all) {
        // notifyDataSetChanged is needed here because the visible count changes while the data
        // stays the same.
        showAll = all;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = getDatas().size();
        // Example: with 5 replies and itemCount 2, 2 show while collapsed and all 5 once showAll
        // is set. With itemCount 8, 5 show, never more than the list holds.
        return showAll || itemCount < 0 ? size : Math.min(itemCount, size);
    }

    @Override
    protected void onBindData(ChildViewHolder holder, CommentBean bean, int position) {
        GlideUtils.loadHeadImage(getContext(), bean.getHead_100(), holder.iv_head);
        // The profile screen gets the user id as a String extra under the key user_id.
        holder.iv_head.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), MyInfoActivity.class);
            intent.putExtra("user_id", String.valueOf(bean.getUser_id()));
            getContext().startActivity(intent);
        });
        holder.tv_nickname.setText(bean.getName());
        // The Integer is compared with the int only after the null check, so a reply without a
        // user id never gets the tag.
        holder.tv_master_tag.setVisibility(bean.getUser_id() != null && user_id == bean.getUser_id() ? View.VISIBLE : View.GONE);
        // 回复某人时显示 “回复 @xx：内容”
        String to = bean.getTo_user_name();
        // When the to-user name is null or empty, only the plain content is shown.
        holder.tv_comment.setText(to == null || to.isEmpty() ? bean.getContent() : "回复 @" + to + "：" + bean.getContent());
        holder.tv_timeoraddress.setText(bean.getCreated_times() + " · " + bean.getRegion());
        holder.tv_reply.setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                // The listener is read at tap time, so one set after binding still takes effect. A
                // reply with no id sends 0 as its comment id.
                onReplyClickListener.onReply(bean.getName(), bean.getId() == null ? 0 : bean.getId(), parentCommentId, parentPosition);
            }
        });
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_comment_children, parent, false));
    }

    public interface OnReplyClickListener {
        void onReply(String name, int commentId, int parentCommendId, int position);
    }

    public static class ChildViewHolder extends BaseRvViewHolder {
        CircleImageView iv_head;
        TextView tv_nickname, tv_master_tag, tv_comment, tv_timeoraddress, tv_reply;

        public ChildViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_master_tag = itemView.findViewById(R.id.tv_master_tag);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_timeoraddress = itemView.findViewById(R.id.tv_timeoraddress);
            tv_reply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
