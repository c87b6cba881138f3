/*
 * Shows a list of TypeBean labels in the item_hot_view layout, drawing checked entries with a
 * red-outlined background and the main colour, and the rest in a plain style. getView reuses
 * recycled rows through a tagged ViewHolder. setInfoList replaces the backing list and refreshes,
 * and clear empties the current list in place and refreshes.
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

public class TypeAdapter extends BaseAdapter {
    private List<TypeBean> mTypeBeanList;
    private Context context;
    private OnItemCheckedListener mHairListener;

    public TypeAdapter(Context context) {
        this.context = context;
        mTypeBeanList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (mTypeBeanList == null || mTypeBeanList.isEmpty())
            return 0;
        else
            return mTypeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list yields null here and a count of 0, so getView is not asked for
        // rows in that state.
        if (mTypeBeanList == null || mTypeBeanList.isEmpty())
            return null;
        else
            return mTypeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so any layout params on the layout's root
            // element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_view, null);
            mViewHolder = new ViewHolder(convertView);
            // The holder is stored as the view's tag so that a recycled convertView gives back its
            // looked-up TextView without a second findViewById.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mTypeBeanList != null && mTypeBeanList.size() > 0) {
            TypeBean mTypeBean = mTypeBeanList.get(position);
            // A null or empty name clears the text, so the row never keeps whatever text the
            // reused view already holds.
            if (!TextUtils.isEmpty(mTypeBean.getName())) {
                mViewHolder.mTextView.setText(mTypeBean.getName());
            } else {
                mViewHolder.mTextView.setText("");
            }
            // Both background and text colour are set on every bind, so a recycled row that was
            // checked before does not keep its highlight.
            if (mTypeBean.isChecked()) {
                mViewHolder.mTextView.setBackgroundResource(R.drawable.null_red_bg50);
                mViewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                mViewHolder.mTextView.setBackgroundResource(R.drawable.sousuo_edit_bg);
                mViewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.color_333));
            }
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView mTextView;

        ViewHolder(View view) {
            mTextView = view.findViewById(R.id.textview);
        }
    }

    /**
     * The given list is kept by reference, so a later clear() empties the caller's list as well.
     */
    public void setInfoList(List<TypeBean> mList) {
        this.mTypeBeanList = mList;
        notifyDataSetChanged();
    }

    public void clear() {
        if (mTypeBeanList != null) {
            mTypeBeanList.clear();
        }
        notifyDataSetChanged();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(String id);
    }

    public void setOnItemClickListener(OnItemCheckedListener listener) {
        this.mHairListener = listener;
    }
}
