/*
 * Feeds a list view with account rows for switching accounts: each row shows the avatar through
 * GlideUtils, the account number after "ID:", the name, and a marker icon only for the bean
 * flagged as current. The caller fills it with setInfoList and registers a callback with
 * setOnItemClickListener. Tapping a row hands that row's bean and position to the callback. Row
 * views are recycled through a ViewHolder kept in the view's tag.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.GetUserListBean;
import com.android.mt.utils.GlideUtils;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 切换账号列表适配器
 */
public class ChangeAccountAdapter extends BaseAdapter {
    private Context context;
    private List<GetUserListBean> mGetUserIdBeanList;

    private int choosePoisition;

    public ChangeAccountAdapter(Context context) {
        this.context = context;
        mGetUserIdBeanList = new ArrayList<>();
    }

    /**
     * A null list and an empty list both count as zero rows, so the list view draws nothing until
     * setInfoList supplies data.
     */
    public int getCount() {
        if (mGetUserIdBeanList == null || mGetUserIdBeanList.isEmpty()) {
            return 0;
        } else {
            return mGetUserIdBeanList.size();
        }
    }

    /**
     * Returns null for an empty list; any other position goes straight to List.get, which throws
     * for an index outside the list.
     */
    public Object getItem(int position) {
        if (mGetUserIdBeanList == null || mGetUserIdBeanList.isEmpty()) {
            return null;
        } else {
            return mGetUserIdBeanList.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the list view offers one, so the findViewById lookups run only once
     * per inflated row; on reuse the holder is read back from the tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_change_account, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (mGetUserIdBeanList != null && mGetUserIdBeanList.size() > 0) {
            final GetUserListBean mGetUserIdBean = mGetUserIdBeanList.get(position);
            if (mGetUserIdBean != null) {
                GlideUtils.loadImage(context, mGetUserIdBean.getHead_100(), mViewHolder.head_view);
                mViewHolder.id_view.setText("ID:" + mGetUserIdBean.getAccount_number());
                mViewHolder.name_view.setText(mGetUserIdBean.getName());
                // Visibility is set in both branches because a recycled row may still show the
                // marker from the account it displayed before.
                if(mGetUserIdBean.isCurrent()){
                    mViewHolder.phone_imageview.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.phone_imageview.setVisibility(View.GONE);
                }
            }

            // A new listener is attached on every bind and replaces the one from the row this view
            // showed earlier, so a tap reports the bean and position currently on screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemCheckedListener.onItemChecked(mGetUserIdBean, position);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout baseView;
        private CircleImageView head_view;
        private TextView name_view;
        private TextView id_view;
        private ImageView phone_imageview;

        ViewHolder(View view) {
            baseView = (RelativeLayout) view.findViewById(R.id.base_view);
            head_view = (CircleImageView) view.findViewById(R.id.head_view);
            id_view = (TextView) view.findViewById(R.id.id_view);
            name_view = (TextView) view.findViewById(R.id.name_view);
            phone_imageview = (ImageView) view.findViewById(R.id.phone_imageview);
        }
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list show after
     * the next notify, and clear() empties the caller's list as well.
     */
    public void setInfoList(List<GetUserListBean> mList) {
        mGetUserIdBeanList = mList;
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the list is null, so the list view redraws with zero rows.
     */
    public void clear() {
        if (mGetUserIdBeanList != null) {
            mGetUserIdBeanList.clear();
        }
        notifyDataSetChanged();
    }

    private OnItemCheckedListener mOnItemCheckedListener;

    public void setOnItemClickListener(OnItemCheckedListener l) {
        this.mOnItemCheckedListener = l;
    }

    /**
     * Receives the tapped row's bean and its index in the list.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(GetUserListBean mGetUserIdBean, int position);

    }
}
