/*
 * Binds a list of CommentBean rows to item_comment views. Each row shows an avatar, name, text,
 * time and region, a reply button, and a nested list of replies drawn by a CommentChildrenAdapter.
 * The expand state of each comment's replies is kept in statusSparseArray, keyed by comment id, so
 * it survives rebinding. A reply tap, on a comment or on a nested reply, records the target ids
 * and position in fields and forwards the name and id to the host's OnReplyClickListener.
 * addchildrenComments later reads partentCommentId to grow the collapsed reply count, so it
 * expects a reply tap to have happened first. Long presses are posted as events on the default
 * EventBus.
 */
package com.android.mt.activity.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.mt.R;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.recommend.WrapContentLinearLayoutManager;
import com.android.mt.activity.recommend.entity.CommentBean;
import com.android.mt.activity.recommend.entity.CommentStatus;
import com.android.mt.eventbus.EventT;
import com.android.mt.utils.GlideUtils;
import com.bytedance.tiktok.base.BaseRvAdapter;
import com.bytedance.tiktok.base.BaseRvViewHolder;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends BaseRvAdapter<CommentBean, CommentAdapter.CommentViewHolder> {

    /**
     * Set by the host through setOnReplyClickListener. While it is null, reply taps at both levels
     * do nothing.
     */
    private OnReplyClickListener onReplyClickListener;
    /**
     * Id of the comment being replied to, set by either a top-level or a nested reply tap.
     */
    private int addmessageId = -1;
    /**
     * Id of the top-level comment that owns the reply being written; addchildrenComments uses it
     * to find the status to update. It stays -1 until a reply tap sets it.
     */
    public int partentCommentId = -1;
    /**
     * Whether the tapped comment's reply list was visible at the moment of the last top-level
     * reply tap.
     */
    private boolean isShowChildren = false;
    private CommentBean clickBean = null;
    private int clickPosition = -1;
    /**
     * Position of the last reply target: the row's adapter position for a top-level tap, or the
     * position reported by CommentChildrenAdapter for a nested one.
     */
    public int selectPosition = 0;

    /**
     * Compared with each commenter's id; a match shows tv_master_tag on that row.
     */
    private int user_id;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    private SparseArray<CommentBean> commentBeanSparseArray = new SparseArray<>();

    public CommentAdapter(Context context, List<CommentBean> datas, int user_id) {
        super(context, datas);
        this.user_id = user_id;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only at the position it was made for. With three comments the types are 0, 1 and 2.
        // onCreateViewHolder ignores the type and inflates the same layout for all of them.
        return position;
    }

    private ArrayList<Integer> ids = new ArrayList<>();

    @Override
    protected void onBindData(final CommentViewHolder holder, final CommentBean commentBean, int position) {

        // The avatar comes from head_100. Tapping it opens MyInfoActivity, passing the commenter's
        // id as a string extra named user_id.
        GlideUtils.loadHeadImage(getContext(), commentBean.getHead_100(), holder.iv_head);
        holder.iv_head.setOnClickListener(v -> {//展示评论者信息
            Intent intent = new Intent(getContext(), MyInfoActivity.class);
            intent.putExtra("user_id", commentBean.getUser_id().toString());
            getContext().startActivity(intent);
        });
        holder.tv_nickname.setText(commentBean.getName());
        if (user_id == commentBean.getUser_id()) {//作者标签显示
            holder.tv_master_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_master_tag.setVisibility(View.GONE);
        }
        holder.tv_comment.setText(commentBean.getContent());
        // Returning true consumes the long press, so no click follows it. Showing the dialog is
        // left to whatever subscribes to the show_long_press_dialog event.
        holder.tv_comment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventT eventT = new EventT<CommentBean>("show_long_press_dialog", commentBean);
                EventBus.getDefault().post(eventT);
                return true;
            }
        });
        holder.tv_timeoraddress.setText(commentBean.getCreated_times()
                + " · " + commentBean.getRegion());

        // Records what the reply targets before telling the host: both ids become this comment's
        // id, and the tapped holder, bean and position are kept.
        holder.tv_reply.setOnClickListener((v) -> {
            if (onReplyClickListener != null) {
                addmessageId = commentBean.getId();
                partentCommentId = commentBean.getId();
                selectPosition = position;
                clickBean = commentBean;
                isShowChildren = holder.rv_comment_children.getVisibility() == View.VISIBLE ? true : false;
                clickHolder = holder;
                clickPosition = position;
                onReplyClickListener.onReply(commentBean.getName(), commentBean.getId());
            }
        });

        // Only comments with at least one reply get a reply list. A null child list and an empty
        // one both take the else branch.
        if (commentBean.get_child() != null && !commentBean.get_child().isEmpty()) {
            // The status is looked up by comment id, so the expand state and the number of replies
            // shown persist across rebinds instead of living in the holder.
            CommentStatus commentStatus = statusSparseArray.get(commentBean.getId());
            if (commentStatus == null) {
                // On the first bind for this comment: show one reply, start collapsed, and offer
                // expanding only when there are two or more replies.
                commentStatus = new CommentStatus();
                commentStatus.setChildrenSize(1);
                commentStatus.setExpends(false);
                if (commentBean.get_child().size() > 1)
                    commentStatus.setChildren(true);
                else
                    commentStatus.setChildren(false);

                statusSparseArray.put(commentBean.getId(), commentStatus);
            }

            // A new children adapter is built on every bind from the current reply list. It is
            // given this adapter's user_id, the commenter's id, the comment id and this row's
            // position.
            CommentChildrenAdapter childrenAdapter = new CommentChildrenAdapter(getContext(), commentBean.get_child(),
                    user_id, commentBean.getUser_id(), commentBean.getId(), position);

            // Nested reply taps update the same fields as a top-level tap, but the parent id comes
            // from the children adapter, and clickHolder, clickBean and isShowChildren are left
            // unchanged.
            childrenAdapter.setOnReplyClickListener(new CommentChildrenAdapter.OnReplyClickListener() {
                @Override
                public void onReply(String name, int commentId, int parentCommendId, int position) {
                    if (onReplyClickListener != null) {
                        addmessageId = commentId;
                        partentCommentId = parentCommendId;
                        selectPosition = position;
                        onReplyClickListener.onReply(name, commentId);
                    }
                }
            });

            // A stored count of zero skips setItemCount and leaves the children adapter's own
            // count in place.
            if (commentStatus.getChildrenSize() != 0) {
                childrenAdapter.setItemCount(commentStatus.getChildrenSize());
            }

            //默认展示第一条评论
            holder.rv_comment_children.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            holder.rv_comment_children.setAdapter(childrenAdapter);

            holder.rv_comment_children.setVisibility(View.VISIBLE);

            if (commentStatus.isChildren()) {
                holder.ll_expends.setVisibility(View.VISIBLE);
                // The number of replies hidden while collapsed. With 5 replies and a shown count
                // of 1, this is 4, and the label reads 展开4条回复.
                int otherSize = commentBean.get_child().size() - commentStatus.getChildrenSize();
                holder.tv_comment_children.setText("展开" + otherSize + "条回复");

                // Restores the stored state. Expanded shows all replies and the bottom bar;
                // collapsed shows the limited count and the top bar.
                if (commentStatus.isExpends()) {
                    childrenAdapter.showAllCount(true);
                    holder.ll_expends_top.setVisibility(View.GONE);
                    holder.ll_expends_bottom.setVisibility(View.VISIBLE);
                } else {
                    childrenAdapter.showAllCount(false);
                    holder.ll_expends_top.setVisibility(View.VISIBLE);
                    holder.ll_expends_bottom.setVisibility(View.GONE);
                }

                // Each click flips the views to the opposite state, then stores the inverted flag,
                // so the next rebind restores what the user last chose.
                holder.ll_expends.setOnClickListener(v -> {
                    CommentStatus commentStatus1 = statusSparseArray.get(commentBean.getId());
                    boolean tag = commentStatus1.isExpends();
                    if (tag) {
                        childrenAdapter.showAllCount(false);
                        holder.ll_expends_top.setVisibility(View.VISIBLE);
                        holder.ll_expends_bottom.setVisibility(View.GONE);
                    } else {
                        childrenAdapter.showAllCount(true);
                        holder.ll_expends_top.setVisibility(View.GONE);
                        holder.ll_expends_bottom.setVisibility(View.VISIBLE);
                    }
                    commentStatus1.setExpends(!tag);
                });
            } else {
                // With a single reply nothing is hidden, so all replies are shown and the expand
                // bar is hidden.
                childrenAdapter.showAllCount(true);
                holder.ll_expends.setVisibility(View.GONE);
            }


        } else {
            // With no replies, the list and the expand bar are hidden unless
            // childrenAdapterSparseArray holds an adapter for this comment id.
            CommentChildrenAdapter commentChildrenAdapter = childrenAdapterSparseArray.get(commentBean.getId());
            if (commentChildrenAdapter == null) {
                holder.rv_comment_children.setVisibility(View.GONE);
                holder.ll_expends.setVisibility(View.GONE);
            }
        }
    }

    public synchronized void addParentsComments(EventT eventT) {//发表父评论

    }

    /**
     * Expects a reply tap to have set partentCommentId. Adds one to the replies shown while
     * collapsed, and does nothing when no status is stored for it (a comment with no replies yet).
     */
    public synchronized void addchildrenComments(EventT eventT) {//发表子评论

        CommentStatus commentStatus = statusSparseArray.get(partentCommentId);
        if (commentStatus == null) {
            return;
        }
        // The larger count takes effect on the next onBindData, through setItemCount and the
        // hidden-reply label. With 5 replies in the list, going from 1 shown to 2 shown changes
        // the label's number from 4 to 3.
        commentStatus.setChildrenSize(commentStatus.getChildrenSize() + 1);
    }

    /**
     * Holder of the last top-level reply tap; nested reply taps leave it unchanged.
     */
    private CommentViewHolder clickHolder;

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    private SparseArray<CommentChildrenAdapter> childrenAdapterSparseArray = new SparseArray<>();
    private SparseArray<Boolean> tagArray = new SparseArray<>();
    /**
     * Expand state for each top-level comment id. This adapter only ever puts entries into it, so
     * the state outlives scrolling and rebinding.
     */
    private SparseArray<CommentStatus> statusSparseArray = new SparseArray<>();

    /**
     * Implemented by the host to start a reply. It receives the name of the person being answered
     * and the target comment id.
     */
    public interface OnReplyClickListener {
        void onReply(String name, int commentId);
    }

    private CommentChildrenAdapter.OnReplyClickListener onReplyClickListener2 = new CommentChildrenAdapter.OnReplyClickListener() {
        @Override
        public void onReply(String name, int commentId, int parentcommentId, int childrenPositon) {
            if (onReplyClickListener != null) {
                partentCommentId = parentcommentId;
                addmessageId = commentId;
                clickPosition = childrenPositon;
                onReplyClickListener.onReply(name, commentId);
            }
        }
    };

    //-------------------------  ViewHolder

    public class CommentViewHolder extends BaseRvViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_timeoraddress)
        TextView tv_timeoraddress;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.rv_comment_children)
        RecyclerView rv_comment_children;
        @BindView(R.id.ll_expends)
        LinearLayout ll_expends;
        @BindView(R.id.tv_comment_children)
        TextView tv_comment_children;
        @BindView(R.id.tv_master_tag)
        TextView tv_master_tag;
        @BindView(R.id.ll_expends_top)
        LinearLayout ll_expends_top;
        @BindView(R.id.ll_expends_bottom)
        LinearLayout ll_expends_bottom;

        /**
         * Each view is also looked up here with findViewById, so the fields are set as soon as the
         * holder is constructed.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_timeoraddress = itemView.findViewById(R.id.tv_timeoraddress);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            rv_comment_children = itemView.findViewById(R.id.rv_comment_children);
            ll_expends = itemView.findViewById(R.id.ll_expends);
            tv_comment_children = itemView.findViewById(R.id.tv_comment_children);
            tv_master_tag = itemView.findViewById(R.id.tv_master_tag);
            ll_expends_top = itemView.findViewById(R.id.ll_expends_top);
            ll_expends_bottom = itemView.findViewById(R.id.ll_expends_bottom);
        }
    }
}
