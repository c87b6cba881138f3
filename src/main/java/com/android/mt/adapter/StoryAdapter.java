/*
 * Shows RankListBean items as fixed-width story cards in a RecyclerView. setInfoList replaces the
 * list and redraws; onBindViewHolder fills each card's cover, name, title and description, sets
 * its width, and sends taps to the OnItemClickListener with the card's position. The holder's
 * views are found through ButterKnife when it is created.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.bean.RankListBean;
import com.android.mt.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Width applied to every card's base view; it is set once in the constructor.
     */
    private int width;
    private List<RankListBean> mRankListBeanList= new ArrayList<>();

    public StoryAdapter(Context context, int width) {
        this.width=width;
        mContext = context;
    }
    public void setInfoList(List<RankListBean> mList) {
        // The list must not be null, since getItemCount calls size on it directly.
        mRankListBeanList=mList;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play4, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder mHolder, final int position) {
        RankListBean mRankListBean=mRankListBeanList.get(position);
        // GlideUtils loads the bean's cover into the rounded image view.
        GlideUtils.loadImage(mContext,mRankListBean.getCover(),mHolder.imageview);
        mHolder.nameView.setText(mRankListBean.getDrama_name());
        // Both the name and the title views show the drama name.
        mHolder.titleView.setText(mRankListBean.getDrama_name());
        mHolder.desView.setText(mRankListBean.getDrama_content());
        mHolder.baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener!=null){
                    // Passes the position captured at bind time, and only when a listener has been
                    // set.
                    mOnItemClickListener.onClick(position);
                }
            }
        });

        // New params on each bind: the constructor's width and a height that wraps the content, so
        // every card has the same width whatever its text; a width of 300 gives 300-pixel cards.
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(width,  ViewGroup.LayoutParams.WRAP_CONTENT);
        mHolder.baseView.setLayoutParams(mLayoutParams);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @BindView(R.id.imageview)
        RoundedImageView imageview;
        @BindView(R.id.title_view)
        TextView titleView;
        @BindView(R.id.base_imageview)
        RelativeLayout baseImageview;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.des_view)
        TextView desView;
        @BindView(R.id.base_view)
        RelativeLayout baseView;
    }

    @Override
    public int getItemCount() {
        return mRankListBeanList.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


}
