/*
 * Lists anchors with avatar, nickname, ID, share percentage and live status, and lets the caller
 * edit an anchor's share. onBindData turns the stored ratio into a whole percentage. The sort
 * value decides whether the share looks editable and whether the edit icon is shown. Taps on that
 * icon pass the anchor's id as text to OnReplyClickListener, if one is set.
 */
package com.android.mt.activity.withdarw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.mt.R;
import com.android.mt.activity.withdarw.entity.GonghuiCenterAnchorData;
import com.android.mt.utils.GlideUtils;
import com.bytedance.tiktok.base.BaseRvAdapter;
import com.bytedance.tiktok.base.BaseRvViewHolder;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.math.BigDecimal;

/**
 * Binds one anchor row; the header view type gets a holder around the header view instead.
 */
public class AnchorGonghuiCenterAdapter extends BaseRvAdapter<GonghuiCenterAnchorData, AnchorGonghuiCenterAdapter.CommentViewHolder> {

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * Read when the icon is tapped, so it may be set before or after rows are bound. While it is
     * null, edit taps do nothing.
     */
    private OnReplyClickListener onReplyClickListener;

    public interface OnReplyClickListener {
        void onChangeBili(String id);
    }


    public AnchorGonghuiCenterAdapter(Context context) {
        super(context, new ArrayList<>());
    }


    @Override
    protected void onBindData(CommentViewHolder holder, GonghuiCenterAnchorData commentBean, int position) {
        GlideUtils.loadImage(getContext(), commentBean.getHead(), holder.iv_head);
        holder.tv_name.setText(commentBean.getNickName());
        holder.tv_ID.setText("ID：" + commentBean.getUnionId());
        // The ratio is taken through its text form and shifted two decimal places: 0.35 becomes
        // 35, and intValue drops any remainder, so 0.355 also becomes 35.
        int bili = new BigDecimal(String.valueOf(commentBean.getRatio())).movePointRight(2).intValue();
        holder.tv_bili.setText("分成：" + bili + "%");
        // Each branch sets both text and colour, so a recycled holder never keeps the previous
        // anchor's status.
        if (commentBean.getIsLive()) {
            holder.tv_livingStatus.setText("正在直播");
            holder.tv_livingStatus.setTextColor(Color.parseColor("#ff795AFF"));
        } else {
            holder.tv_livingStatus.setText("未直播");
            holder.tv_livingStatus.setTextColor(Color.parseColor("#ff757373"));
        }
        // A sort value of 2 greys out the share and hides the edit icon. Any other value keeps the
        // accent colour and a visible icon.
        holder.tv_bili.setTextColor(ContextCompat.getColor(getContext(), commentBean.getSort() == 2 ? R.color.dark_grey : R.color.color_7d68e5));
        holder.iv_edit.setVisibility(commentBean.getSort() == 2 ? View.GONE : View.VISIBLE);
        holder.iv_edit.setOnClickListener(v -> {
            if (null != onReplyClickListener) {
                onReplyClickListener.onChangeBili(commentBean.getId() + "");
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return new CommentViewHolder(getHeaderView());
        }
        // The row is inflated with the parent's context, and attachToRoot is false so the
        // RecyclerView attaches it itself.
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gonghui_center_rv, parent, false));
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        CircleImageView iv_head;// 头像
        TextView tv_name;//昵称
        TextView tv_ID;//ID
        TextView tv_bili;//分成比例点击修改
        TextView tv_livingStatus;//是否正在直播
        ImageView iv_edit;//编辑

        public CommentViewHolder(View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_ID = (TextView) itemView.findViewById(R.id.tv_ID);
            tv_bili = (TextView) itemView.findViewById(R.id.tv_bili);
            tv_livingStatus = (TextView) itemView.findViewById(R.id.tv_livingStatus);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
        }
    }
}
