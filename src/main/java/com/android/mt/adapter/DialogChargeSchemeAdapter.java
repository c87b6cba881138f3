/*
 * Lists recharge options for a dialog, each row showing either a priced bundle or a yearly VIP
 * price, plus a check marker on the selected one. setInfoList hands in the beans and setType picks
 * which amount a bundle row shows; both call notifyDataSetChanged so rows are rebuilt. getView
 * reuses rows through a ViewHolder kept in each row's tag. A tap on a row reports its bean to the
 * listener registered with setOnItemClickListener, then moves the checked flag to that bean. The
 * flag lives on the beans themselves, so getView reads the selection from them on every bind.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.RechargeSechemeBean;

import java.util.ArrayList;
import java.util.List;

public class DialogChargeSchemeAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeSechemeBean> mRechargeSechemeBeanList;
    private int choosePoisition;
    /**
     * Selects what a row with bean type 0 shows: 1, the default, shows the score with the
     * R.mipmap.tb image, and any other value shows the diamonds with the R.mipmap.zs image.
     */
    private int type=1;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call before using it.
     */
    ViewHolder mViewHolder = null;

    public DialogChargeSchemeAdapter(Context context) {
        this.context = context;
        mRechargeSechemeBeanList = new ArrayList<>();
    }

    /**
     * Changing the type changes the text and icon of every bundle row, so the list is refreshed at
     * once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the list view shows no rows instead of failing.
        if (mRechargeSechemeBeanList != null && !mRechargeSechemeBeanList.isEmpty()) {
            return mRechargeSechemeBeanList.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when there are no beans; a position outside a non-empty list still throws
        // from List.get.
        if (mRechargeSechemeBeanList != null && !mRechargeSechemeBeanList.isEmpty()) {
            return mRechargeSechemeBeanList.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A null view means there is nothing to recycle: a new row is inflated with the parent for
        // layout params but not attached, and its holder goes into the tag. Otherwise the tag
        // already holds the holder made when that view was inflated.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dialog_charge_scheme, viewGroup, false);
            view.setTag(mViewHolder = new ViewHolder(view));
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        if (mRechargeSechemeBeanList != null && mRechargeSechemeBeanList.size() > 0) {
            final RechargeSechemeBean mRechargeSechemeBean = mRechargeSechemeBeanList.get(i);
            // The bean's own type picks the row style: 0 is a priced bundle and 1 a VIP row; any
            // other value leaves the recycled row's views as they were, apart from the check
            // marker.
            int getType=mRechargeSechemeBean.getType();


            if(getType==0){
                mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                mViewHolder.vip_view.setVisibility(View.GONE);
                // view2 is cleared because a recycled row may still hold the VIP label.
                mViewHolder.view2.setText("");
                if(type==1){
                    mViewHolder.view1.setText(mRechargeSechemeBean.getScore());
                    mViewHolder.imageview.setBackgroundResource(R.mipmap.tb);
                    if(!TextUtils.isEmpty(mRechargeSechemeBean.getReward_diamonds())){
                        mRechargeSechemeBean.getReward_diamonds();
                    }
                }else {
                    mViewHolder.view1.setText(mRechargeSechemeBean.getDiamonds());
                    mViewHolder.imageview.setBackgroundResource(R.mipmap.zs);
                    if(!TextUtils.isEmpty(mRechargeSechemeBean.getZs_diamonds())){
                        mRechargeSechemeBean.getZs_diamonds();
                    }
                }
                // The price gets a currency sign in front, e.g. a price of 6 shows as ￥6.
                mViewHolder.view3.setText("￥"+mRechargeSechemeBean.getPrice());
                mViewHolder.view3.setVisibility(View.VISIBLE);
                mViewHolder.imageview.setVisibility(View.VISIBLE);
            }else if(getType==1){
                mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                // The VIP value gets a 元 suffix, e.g. 198 shows as 198元; the price text and coin
                // icon are hidden so only the VIP marker shows.
                mViewHolder.view1.setText(""+mRechargeSechemeBean.getVip()+"元");
                mViewHolder.view2.setText("包年会员");
                mViewHolder.view3.setVisibility(View.GONE);
                mViewHolder.imageview.setVisibility(View.GONE);
                mViewHolder.vip_view.setVisibility(View.VISIBLE);
            }
            // The check marker follows the bean's flag on every bind, so a recycled row does not
            // keep another item's selection.
            if(mRechargeSechemeBean.isChecked()){
                mViewHolder.view4.setVisibility(View.VISIBLE);
            }else {
                mViewHolder.view4.setVisibility(View.GONE);
            }



            // The listener is replaced on each bind and captures this row's bean and position.
            mViewHolder.base_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemCheckedListener != null) {
                        mOnItemCheckedListener.onItemChecked(mRechargeSechemeBean);
                    }

                    // Clears every bean's flag, then sets it on the bean at this row's position,
                    // so at most one bean is checked; the markers change the next time getView
                    // binds each row.
                    for(int i=0;i<mRechargeSechemeBeanList.size();i++){
                        mRechargeSechemeBeanList.get(i).setChecked(false);
                    }
                    mRechargeSechemeBeanList.get(i).setChecked(true);
                }
            });
        }

        return view;
    }


    //===========点击事件====================//
    public interface OnItemCheckedListener {
        void onItemChecked(RechargeSechemeBean rechargeSechemeBean);
    }

    private OnItemCheckedListener mOnItemCheckedListener;


    /**
     * Keeps the given list itself, not a copy, so clear() later empties the caller's list too.
     */
    public void setInfoList(List<RechargeSechemeBean> mList) {
        mRechargeSechemeBeanList = mList;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mRechargeSechemeBeanList != null) {
            mRechargeSechemeBeanList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views so getView does not look them up on every bind.
     */
    static class ViewHolder {
        private RelativeLayout base_view;
        private LinearLayout base_price_view;
        private ImageView imageview;
        private  ImageView vip_view;
        private TextView view1;
        private TextView view2;
        private TextView view3;
        private RelativeLayout view4;
        private TextView view5;

        ViewHolder(View view) {
            base_view = (RelativeLayout) view.findViewById(R.id.base_view);
            base_price_view = (LinearLayout) view.findViewById(R.id.base_price_view);
            imageview = (ImageView) view.findViewById(R.id.imageview);
            vip_view = (ImageView) view.findViewById(R.id.vip_view);
            view1 = (TextView) view.findViewById(R.id.view1);
            view2 = (TextView) view.findViewById(R.id.view2);
            view3 = (TextView) view.findViewById(R.id.view3);
            view4 = (RelativeLayout) view.findViewById(R.id.view4);
            view5 = (TextView) view.findViewById(R.id.view5);
        }
    }

    /**
     * Stores the listener that row taps call with the tapped bean; while it is null, taps only
     * move the checked flag.
     */
    public void setOnItemClickListener(OnItemCheckedListener mOnItemCheckedListener) {
        this.mOnItemCheckedListener = mOnItemCheckedListener;
    }

}
