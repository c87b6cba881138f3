/*
 * Shows system messages in a RecyclerView. getItemViewType returns COMON for every position, so
 * onCreateViewHolder takes the COMON case and inflates item_system_common_message.
 * onBindViewHolder then fills the title, creation time and HTML-rendered content, but only for a
 * CommonMessageHoloder. The layout inflater is created from the first parent's context and then
 * reused. The other type codes each map to their own layout and holder class, and each holder
 * looks up its own set of text views.
 */
package com.android.mt.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.bean.SystemMessageListBean;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter {

    /**
     * View type codes handled by onCreateViewHolder; each maps to one layout and one holder class.
     */
    public static final int GONGHUI_ADD=1;
    public static final int GONGHUI_BACK=2;
    public static final int OTHERMESSAGE=3;
    public static final int COMON=4;

    /**
     * The list given to the constructor, read by reference; it must not be null because
     * getItemCount calls size on it.
     */
    private List<SystemMessageListBean> mlist;
    private LayoutInflater inflater;

    public SystemMessageAdapter(List<SystemMessageListBean> mList) {
        this.mlist = mList;
    }





    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type, so RecyclerView can reuse any row holder for any
        // message.
        return COMON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached after the first call so later holders skip the LayoutInflater lookup.
        if (inflater==null) {
            inflater=LayoutInflater.from(parent.getContext());
        }
        switch (viewType) {
            case GONGHUI_ADD:

                View view1 = inflater.inflate(R.layout.item_trade_message, parent, false);
                return new AddHolder(view1);

            case GONGHUI_BACK:

                View view2 = inflater.inflate(R.layout.item_trade_message2, parent, false);
                return new GonghuiBackHolder(view2);

            case OTHERMESSAGE:

                View view3 = inflater.inflate(R.layout.item_trade_othermessage_1, parent, false);
                return new OtherMessageHoloder(view3);

            case COMON:

                View view4 = inflater.inflate(R.layout.item_system_common_message, parent, false);
                return new CommonMessageHoloder(view4);


        }
        // Reached only for a type code outside the four cases.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only common holders are filled; a holder of another class is left as inflated.
        if (holder instanceof  CommonMessageHoloder) {
            SystemMessageListBean messageBean=mlist.get(position);
            CommonMessageHoloder addHolder= (CommonMessageHoloder) holder;
            addHolder.tvname.setText(messageBean.getTitle());
            addHolder.date_view.setText(messageBean.getCreated_time());
            // Html.fromHtml turns markup in the content into styled text, e.g. <b>hi</b> shows hi
            // in bold.
            addHolder.tvmessage.setText(Html.fromHtml(messageBean.getContent()));

        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    /**
     * Holds the views of an item_trade_message row, created for GONGHUI_ADD.
     */
    private class AddHolder extends RecyclerView.ViewHolder {
        TextView tvname;
        TextView tvID;
        TextView tvmessage;
        TextView date_view;




        public AddHolder(View itemView) {
            super(itemView);
            tvname=itemView.findViewById(R.id.tvname);
            tvID=itemView.findViewById(R.id.tvID);
            tvmessage=itemView.findViewById(R.id.tvmessage);
            date_view=itemView.findViewById(R.id.date_view);

        }

    }

    /**
     * Holds the views of an item_trade_message2 row, created for GONGHUI_BACK.
     */
    private class GonghuiBackHolder extends RecyclerView.ViewHolder {
        TextView tvname;
        TextView tvID;
        TextView tvstatus;
        TextView tvcenter;
        TextView tvbili;
        TextView date_view;



        public GonghuiBackHolder(View itemView) {
            super(itemView);
            tvname=itemView.findViewById(R.id.tvname);
            tvID=itemView.findViewById(R.id.tvID);
            tvstatus=itemView.findViewById(R.id.tvstatus);
            tvcenter=itemView.findViewById(R.id.tvcenter);
            tvbili=itemView.findViewById(R.id.tvbili);
            date_view=itemView.findViewById(R.id.date_view);

        }

    }

    /**
     * Holds the views of an item_trade_othermessage_1 row, created for OTHERMESSAGE.
     */
    private class OtherMessageHoloder extends RecyclerView.ViewHolder {
        TextView tvname;
        TextView tvID;
        TextView tvmessage;
        TextView tvbili;
        TextView tvStatus_finish;
        TextView tvStatus_nosure;
        TextView tvStatus_sure;
        TextView date_view;



        public OtherMessageHoloder(View itemView) {
            super(itemView);
            tvname=itemView.findViewById(R.id.tvname);
            tvID=itemView.findViewById(R.id.tvID);
            tvmessage=itemView.findViewById(R.id.tvmessage);
            tvbili=itemView.findViewById(R.id.tvbili);
            tvStatus_finish=itemView.findViewById(R.id.tvStatus_finish);
            tvStatus_nosure=itemView.findViewById(R.id.tvStatus_nosure);
            tvStatus_sure=itemView.findViewById(R.id.tvStatus_sure);
            date_view=itemView.findViewById(R.id.date_view);


        }

    }

    /**
     * Holds the title, content and date views of an item_system_common_message row; these are the
     * views onBindViewHolder fills.
     */
    private class CommonMessageHoloder extends RecyclerView.ViewHolder {
        TextView tvname;
        TextView tvmessage;
        TextView date_view;

        public CommonMessageHoloder(View itemView) {
            super(itemView);
            tvname=itemView.findViewById(R.id.tvname);
            tvmessage=itemView.findViewById(R.id.tvmessage);
            date_view=itemView.findViewById(R.id.date_view);

        }

    }

}
