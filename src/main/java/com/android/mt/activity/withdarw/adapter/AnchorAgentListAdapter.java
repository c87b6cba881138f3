/*
 * Shows a list of agent members, one row each with name, share ratio, turnover, commission ratio
 * and income, and reports taps on a row's edit icon. onBindData fills one recycled holder per
 * item. The caller gets the tapped member's user id through OnReplyClickListener, which may be
 * left unset.
 */
package com.android.mt.activity.withdarw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.activity.withdarw.entity.AnchorCenterAgentZB;
import com.bytedance.tiktok.base.BaseRvAdapter;
import com.bytedance.tiktok.base.BaseRvViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AnchorAgentListAdapter extends BaseRvAdapter<AnchorCenterAgentZB, AnchorAgentListAdapter.CommentViewHolder> {

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * Null until setOnReplyClickListener is called. The row lambda reads this field at tap time,
     * so a listener set later still applies to rows that are already bound.
     */
    private OnReplyClickListener onReplyClickListener;

    public interface OnReplyClickListener {
        void onChangeBili(String userId);
    }

    public AnchorAgentListAdapter(Context context) {
        super(context, new ArrayList<AnchorCenterAgentZB>());
    }

    @Override
    protected void onBindData(CommentViewHolder holder, AnchorCenterAgentZB commentBean, int position) {
        // Only the first item shows the top layout. The else branch is needed because holders are
        // recycled, and a holder reused from the first row would otherwise keep the layout
        // visible.
        if (position == 0) {
            holder.toplayout.setVisibility(View.VISIBLE);
        } else {
            holder.toplayout.setVisibility(View.GONE);
        }

        holder.tv_name.setText(commentBean.getName());
        holder.tv_fencheng.setText(commentBean.getRatio() + "%");//分成比例
        holder.tv_liushui.setText(commentBean.getSumScore());//流水
        holder.tv_choucheng.setText(commentBean.getPercentageRatio() + "%");//抽成比例
         // Income is always shown with two decimals; for example, 3.456 gives "3.46" and 12.5
         // gives "12.50".
         DecimalFormat df = new DecimalFormat("0.00");
        holder.tv_shouyi.setText(df.format(commentBean.getAgentIncomeScore()));//收益
        holder.iv_fencheng_edit.setOnClickListener(v -> {
            if (null != onReplyClickListener) {
                // Concatenation turns the id into text before it is passed to the listener.
                onReplyClickListener.onChangeBili(commentBean.getUserId() + "");
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For the header view type, the holder wraps the base adapter's header view instead of an
        // inflated row.
        if (viewType == HEADER_VIEW) return new CommentViewHolder(getHeaderView());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_anchor_center_agent_rv, parent, false);
        return new CommentViewHolder(view);
    }

    public class CommentViewHolder extends BaseRvViewHolder {

        LinearLayout toplayout;
        TextView tv_name;//成员
        TextView tv_fencheng;//分成比例
        TextView tv_liushui;//流水
        TextView tv_choucheng;//抽成比例
        TextView tv_shouyi;//收益
        ImageView iv_fencheng_edit;

        public CommentViewHolder(View itemView) {
            super(itemView);
            toplayout = (LinearLayout) itemView.findViewById(R.id.ll_top);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_fencheng = (TextView) itemView.findViewById(R.id.tv_fencheng);
            tv_choucheng = (TextView) itemView.findViewById(R.id.tv_choucheng);
            tv_liushui = (TextView) itemView.findViewById(R.id.tv_liushui);
            tv_shouyi = (TextView) itemView.findViewById(R.id.tv_shouyi);
            iv_fencheng_edit = (ImageView) itemView.findViewById(R.id.iv_fencheng_edit);
        }
    }
}
