/*
 * Shows ShortBean items as cover-and-title cells in an AdapterView, reusing rows through a
 * ViewHolder kept in each view's tag. setInfoList swaps in a list and redraws, and clear() empties
 * it. getView loads each cover with GlideUtils and sets the title text.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.ShortBean;
import com.android.mt.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TheaterAdapter extends BaseAdapter {

    private Context context;
    private List<ShortBean> mShortBeanList;

    public TheaterAdapter(Context context) {
        this.context = context;
        mShortBeanList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        if (mShortBeanList != null && !mShortBeanList.isEmpty()) {
            return mShortBeanList.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (mShortBeanList != null && !mShortBeanList.isEmpty()) {
            return mShortBeanList.get(i);
        }

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder=null;
        if (null == view) {
            // Inflated without a parent, then the new holder is stored in the tag so a recycled
            // view can skip the lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_theater_header, null);
            view.setTag(mViewHolder = new ViewHolder(view));
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Binding is skipped when the list is null or empty.
        if (mShortBeanList != null && mShortBeanList.size() > 0) {
            ShortBean entity = mShortBeanList.get(i);
            GlideUtils.loadImage(context, entity.getCover(), mViewHolder.imageview);
            mViewHolder.textview.setText(entity.getTitle());
        }

        return view;
    }

    public void setInfoList(List<ShortBean> mList) {
        // Stores the caller's list by reference, so clear() later empties that same list.
        mShortBeanList = mList;
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears in place and refreshes; a null list stays null and the count stays 0.
        if (mShortBeanList != null) {
            mShortBeanList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the cover image view and title view of one row.
     */
    static class ViewHolder {
        private ImageView imageview;
        private TextView textview;

        ViewHolder(View view) {
            textview = (TextView) view.findViewById(R.id.textview);
            imageview = (ImageView) view.findViewById(R.id.imageview);
        }
    }

    //===================点击事件=================
    public interface OnItemCheckedListener {
        void onItemChecked(String hairBean);
    }

    private OnItemCheckedListener mHairListener;

    public void setOnItemClickListener(OnItemCheckedListener listener) {
        mHairListener = listener;
    }

}
