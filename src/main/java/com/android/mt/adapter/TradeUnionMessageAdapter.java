/*
 * Shows the trade-union message list, picking one of five row layouts for each TradeMessageBean
 * from its guild news type. getItemViewType maps that type to a view type, onCreateViewHolder
 * inflates the matching layout into a holder, and onBindViewHolder fills whichever holder it gets
 * from the bean at the same position. Rows still awaiting a decision (is_agree 0) show agree and
 * reject buttons, which report back through OnUpateClickListener and never change the list
 * themselves. The caller's list is shared by reference, so the caller is expected to update the
 * bean and refresh the adapter after a decision.
 */
package com.android.mt.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.activity.withdarw.GonghuiCenterActivity;
import com.android.mt.bean.TradeMessageBean;

import java.math.BigDecimal;
import java.util.List;

public class TradeUnionMessageAdapter extends RecyclerView.Adapter  {
    /**
     * These constants serve both as guild_news_type values and as view types, but the two do not
     * line up one to one: getItemViewType turns news type 1 into view type OTHERMESSAGE, 2 into
     * GONGHUI_ADD and 3 into GONGHUI_BACK.
     */
    public static final int GONGHUI_ADD = 1;   //加入工会
    public static final int GONGHUI_BACK = 2;   //回复
    public static final int OTHERMESSAGE = 3;   //其他消息
    public static final int COMON = 4;   //通用
    public static final int SECONDARY_AGENT = 8;   //二级代理


    private LayoutInflater inflater;
    private List<TradeMessageBean> mlist;
    public void setOnUpateClickListener(OnUpateClickListener onUpateClickListener) {
        this.onUpateClickListener = onUpateClickListener;
    }

    private OnUpateClickListener onUpateClickListener;

    /**
     * The list is stored as given, not copied, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    public TradeUnionMessageAdapter(List<TradeMessageBean> mlist) {
        this.mlist = mlist;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked mapping: a bean with guild_news_type 2 gets view type 1 and so the AddHolder
        // layout, while type 3 gets view type 2 and the GonghuiBackHolder layout. Types 4 and 8
        // map to themselves, and any other value falls back to COMON, so only the five handled
        // view types can ever reach onCreateViewHolder.
        TradeMessageBean bean = mlist.get(position);
        switch (bean.getGuild_news_type()){
            case GONGHUI_ADD:
                return  OTHERMESSAGE;
            case GONGHUI_BACK:
                return GONGHUI_ADD;
            case 3:
                return GONGHUI_BACK;
            case COMON:
                return COMON;
            case SECONDARY_AGENT:
                return SECONDARY_AGENT;
            default:
                return COMON;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext()) ;
        switch (viewType){
            case GONGHUI_ADD:
                View view = inflater.inflate(R.layout.item_trade_message, parent, false);
                return new AddHolder(view);
            case GONGHUI_BACK:
                View view2 = inflater.inflate(R.layout.item_trade_message2, parent, false);
                return new GonghuiBackHolder(view2);
            case OTHERMESSAGE:
                View view3 = inflater.inflate(R.layout.item_trade_othermessage_1, parent, false);
                return new OtherMessageHoloder(view3);
            case COMON:
                View view4 = inflater.inflate(R.layout.item_trade_common_message, parent, false);
                return new CommonMessageHoloder(view4);
            case SECONDARY_AGENT:
                View view5 = inflater.inflate(R.layout.item_secondary_agent_message, parent, false);
                return new AddSecondaryAgentHolder(view5);
            default:
              break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder checks are separate ifs rather than else-ifs, but each holder class is
        // distinct, so exactly one block runs for any holder.
        if (holder instanceof AddSecondaryAgentHolder) {
            AddSecondaryAgentHolder addHolder = ((AddSecondaryAgentHolder) holder);
            TradeMessageBean messageBean = mlist.get(position);
            addHolder.tvname.setText(messageBean.getU_name());
            addHolder.tvID.setText("ID："+messageBean.getB_unionid());
            addHolder.tvmessage.setText(messageBean.getComtent());
            addHolder.date_view.setText( messageBean.getCreated_time());
            // Holders are reused, so each case sets the visibility of all three status views again
            // instead of relying on what the layout started with.
            switch (messageBean.getIs_agree()) {
                case 0:
                    addHolder.tvStatus_finish.setVisibility(View.GONE);
                    addHolder.tvStatus_nosure.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_sure.setVisibility(View.VISIBLE);
                    // Agree reports type 2 (secondary agent) with status 1, and reject reports
                    // status -1. Both report the position the row was bound at; nothing here
                    // changes is_agree.
                    addHolder.tvStatus_sure.setOnClickListener(v -> {
                        if (onUpateClickListener != null) {
                            onUpateClickListener.onItemClick(2,position,1);
                        }
                    });
                    addHolder.tvStatus_nosure.setOnClickListener(v -> {
                        if (onUpateClickListener != null) {
                            onUpateClickListener.onItemClick(2, position, -1);
                        }
                    });
                    break;
                case 1:
                    addHolder.tvStatus_finish.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_nosure.setVisibility(View.GONE);
                    addHolder.tvStatus_sure.setVisibility(View.GONE);
                    addHolder.tvStatus_finish.setText("已同意");
                    break;
                case -1:
                    addHolder.tvStatus_finish.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_nosure.setVisibility(View.GONE);
                    addHolder.tvStatus_sure.setVisibility(View.GONE);
                    addHolder.tvStatus_finish.setText("已拒绝");
                    break;
            }
        }

        if (holder instanceof AddHolder) {
            AddHolder addHolder = ((AddHolder) holder);
            TradeMessageBean messageBean = mlist.get(position);
            addHolder.tvname.setText(messageBean.getU_name());
            addHolder.tvID.setText("ID："+messageBean.getB_unionid());
            addHolder.tvmessage.setText(messageBean.getComtent());
            addHolder.date_view.setText(messageBean.getCreated_time());
            // Tapping any row of this kind opens GonghuiCenterActivity, started from the row's own
            // context.
            addHolder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(),GonghuiCenterActivity.class)));
        }
        if (holder instanceof GonghuiBackHolder) {
            TradeMessageBean messageBean = mlist.get(position);
            GonghuiBackHolder addHolder = ((GonghuiBackHolder) holder);
            addHolder.tvname.setText(messageBean.getT_name());
            addHolder.tvID.setText("ID："+messageBean.getT_unionid());
            addHolder.tvcenter.setText(messageBean.getComtent());
            // The proportion goes through its string form into BigDecimal, then its decimal point
            // is shifted two places and the value is truncated to an int. For example, 0.35 gives
            // 35 and shows "35%", and 0.355 gives 35.5, which truncates to 35.
            int bi = new BigDecimal(String.valueOf(messageBean.getNew_proportion())).movePointRight(2).intValue();
            addHolder.tvbili.setText(bi+"%");
            addHolder.date_view.setText(messageBean.getCreated_time());
            // For 0 tvstatus gets back the text and color it had in the layout. Only 1 and -1
            // change them.
            switch (messageBean.getIs_agree()) {
                case 0:
                    addHolder.tvstatus.setText(addHolder.pendingText);
                    addHolder.tvstatus.setTextColor(addHolder.pendingColors);
                    break;
                case 1:
                    addHolder.tvstatus.setText("同意");
                    addHolder.tvstatus.setTextColor(Color.parseColor("#49AF6D"));
                    break;
                case -1:
                    addHolder.tvstatus.setText("拒绝");
                    addHolder.tvstatus.setTextColor(Color.parseColor("#D82828"));
                    break;
            }

        }

        if (holder instanceof OtherMessageHoloder) {
            TradeMessageBean messageBean = mlist.get(position);
            OtherMessageHoloder addHolder = ((OtherMessageHoloder) holder);
            addHolder.date_view.setText(messageBean.getCreated_time());
            // The name is wrapped in the full-width brackets after the guild-leader label, so a
            // name of A shows as 会长（A）.
            addHolder.tvname.setText("会长（"+messageBean.getU_name()+"）");
            addHolder.tvID.setText("ID："+messageBean.getB_unionid());
            addHolder.tvmessage.setText(messageBean.getComtent());
            // Same percentage conversion as in the reply row: 0.35 becomes "35%".
            int i = new BigDecimal(String.valueOf(messageBean.getNew_proportion())).movePointRight(2).intValue();
            addHolder.tvbili.setText(i+"%");
            switch (messageBean.getIs_agree()) {
                case 0://等待会长处理，显示同意拒绝
                    addHolder.tvStatus_finish.setVisibility(View.GONE);
                    addHolder.tvStatus_nosure.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_sure.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_sure.setOnClickListener(v -> {
                        if (onUpateClickListener != null) {
                            // Here the buttons report type 1 (other message), with 1 for agree and
                            // -1 for reject.
                            onUpateClickListener.onItemClick(1, position, 1);
                        }
                    });
                    addHolder.tvStatus_nosure.setOnClickListener(v -> {
                        if (onUpateClickListener != null) {
                            onUpateClickListener.onItemClick(1, position, -1);
                        }
                    });
                    break;
                case 1:
                    addHolder.tvStatus_finish.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_nosure.setVisibility(View.GONE);
                    addHolder.tvStatus_sure.setVisibility(View.GONE);
                    addHolder.tvStatus_finish.setText("已同意");
                    break;
                case -1:
                    addHolder.tvStatus_finish.setVisibility(View.VISIBLE);
                    addHolder.tvStatus_nosure.setVisibility(View.GONE);
                    addHolder.tvStatus_sure.setVisibility(View.GONE);
                    addHolder.tvStatus_finish.setText("已拒绝");
                    break;
            }
        }

        // Only the date and content are bound for common and unrecognised message types.
        if (holder instanceof  CommonMessageHoloder){
            TradeMessageBean messageBean = mlist.get(position);
            CommonMessageHoloder addHolder = ((CommonMessageHoloder) holder);
            addHolder.date_view.setText(messageBean.getCreated_time());
            addHolder.tvmessage.setText(messageBean.getComtent());
        }
    }

    @Override
    public int getItemCount() {

        return mlist.size();
    }


    /**
     * AddHolder is used for view type GONGHUI_ADD, which comes from guild news type 2.
     */
    private class AddHolder extends RecyclerView.ViewHolder {
        TextView tvname, tvID, tvmessage,date_view;

        public AddHolder(@NonNull View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvID = itemView.findViewById(R.id.tvID);
            tvmessage = itemView.findViewById(R.id.tvmessage);
            date_view = itemView.findViewById(R.id.date_view);
        }
    }

    /**
     * GonghuiBackHolder is used for view type GONGHUI_BACK, which comes from guild news type 3.
     */
    private class GonghuiBackHolder extends RecyclerView.ViewHolder {
        TextView tvname, tvID, tvstatus,tvcenter,tvbili,date_view;
        CharSequence pendingText;
        ColorStateList pendingColors;

        public GonghuiBackHolder(@NonNull View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvID = itemView.findViewById(R.id.tvID);
            tvstatus = itemView.findViewById(R.id.tvstatus);
            // The status text and colours are read here, before any bind has changed them, so they
            // keep the layout's own values for pending rows to restore later.
            pendingText = tvstatus.getText();
            pendingColors = tvstatus.getTextColors();
            tvcenter = itemView.findViewById(R.id.tvcenter);
            tvbili = itemView.findViewById(R.id.tvbili);
            date_view = itemView.findViewById(R.id.date_view);
        }
    }

    /**
     * OtherMessageHoloder is used for view type OTHERMESSAGE, which comes from guild news type 1.
     */
    private class OtherMessageHoloder extends RecyclerView.ViewHolder {
        TextView tvname, tvID, tvmessage,tvStatus_sure,tvStatus_nosure,tvStatus_finish,date_view,tvbili;

        public OtherMessageHoloder(@NonNull View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvID = itemView.findViewById(R.id.tvID);
            tvmessage = itemView.findViewById(R.id.tvmessage);
            tvbili = itemView.findViewById(R.id.tvbili);
            tvStatus_finish = itemView.findViewById(R.id.tvStatus_finish);
            tvStatus_nosure = itemView.findViewById(R.id.tvStatus_nosure);
            tvStatus_sure = itemView.findViewById(R.id.tvStatus_sure);
            date_view = itemView.findViewById(R.id.date_view);
        }
    }

    /**
     * CommonMessageHoloder is used for type 4 and for every unrecognised news type.
     */
    private class CommonMessageHoloder extends RecyclerView.ViewHolder {
        TextView tvname,tvmessage,date_view;

        public CommonMessageHoloder(@NonNull View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvmessage = itemView.findViewById(R.id.tvmessage);
            date_view = itemView.findViewById(R.id.date_view);
        }
    }


    private class AddSecondaryAgentHolder extends RecyclerView.ViewHolder {
        TextView tvname,tvID,tvmessage,date_view,tvStatus_finish,tvStatus_nosure,tvStatus_sure;

        public AddSecondaryAgentHolder(@NonNull View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvID = itemView.findViewById(R.id.tvID);
            tvmessage = itemView.findViewById(R.id.tvmessage);
            date_view = itemView.findViewById(R.id.date_view);
            tvStatus_finish = itemView.findViewById(R.id.tvStatus_finish);
            tvStatus_nosure = itemView.findViewById(R.id.tvStatus_nosure);
            tvStatus_sure = itemView.findViewById(R.id.tvStatus_sure);
        }
    }

    /**
     * The adapter calls this only from the agree and reject buttons of pending rows. If no
     * listener is set, a tap does nothing.
     */
    public interface OnUpateClickListener {
        /**
         * @param type 类型：1其他消息，2二级代理
         * @param position
         * @param status 是否同意 1同意 -1拒绝
         */
        void onItemClick(int type,int position, int status);
    }
}
