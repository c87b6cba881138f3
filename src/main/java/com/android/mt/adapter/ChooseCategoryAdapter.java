/*
 * Feeds a list view of category names using the item_type_view layout, drawing checked categories
 * in dark text and the rest in light grey. The caller sets the list with setInfoList and keeps the
 * checked flags in the beans; the adapter redraws from them when notified.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择分类适配器
 */
public class ChooseCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<TypeBean> mTypeBeanList;

    public ChooseCategoryAdapter(Context context) {
        this.context = context;
        mTypeBeanList = new ArrayList<>();
    }

    /**
     * A null list and an empty list both count as zero rows.
     */
    public int getCount() {
        if (mTypeBeanList == null || mTypeBeanList.isEmpty()) {
            return 0;
        } else {
            return mTypeBeanList.size();
        }
    }

    public Object getItem(int position) {
        if (mTypeBeanList == null || mTypeBeanList.isEmpty()) {
            return null;
        } else {
            return mTypeBeanList.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when offered, so the text view lookup runs once per inflated row; on
     * reuse the holder comes back from the tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_type_view, null);

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (mTypeBeanList != null && mTypeBeanList.size() > 0) {
            final TypeBean mTypeBean = mTypeBeanList.get(position);

            // With a null or empty name setText is skipped and the row keeps its current text.
            if (!TextUtils.isEmpty(mTypeBean.getName())) {
                mViewHolder.mTextView.setText(mTypeBean.getName());
            }

            // Both branches set a color, so a reused row never carries the previous category's
            // highlight.
            if (mTypeBean.isChecked()) {
                mViewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.color_3D3D3D));
            } else {
                mViewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.color_BFBFBF));
            }

        }
        return convertView;
    }

    static class ViewHolder {
        private TextView mTextView;

        ViewHolder(View view) {
            mTextView = (TextView) view.findViewById(R.id.textview);
        }
    }


    /**
     * Keeps a reference to the caller's list, not a copy, so clear() empties the caller's list
     * too.
     */
    public void setInfoList(List<TypeBean> mList) {
        mTypeBeanList = mList;
        notifyDataSetChanged();
    }


    /**
     * Notifies even when the list is null, so the list view redraws with zero rows.
     */
    public void clear() {
        if (mTypeBeanList != null) {
            mTypeBeanList.clear();
        }
        notifyDataSetChanged();
    }

}
